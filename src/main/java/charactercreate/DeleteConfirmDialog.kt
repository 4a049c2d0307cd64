/*
 * setDeleteTarget stores the character's name and id and shows the dialog. Only an exact typed
 * name hides it and calls onDeleteConfirmed with the id, then the name; any other text leaves it
 * open.
 */
package charactercreate

import app.core.fadeInActor
import app.core.fadeOutAndHide
import com.badlogic.gdx.Gdx

public class DeleteConfirmDialog(
		private val onDeleteConfirmed: (String?, String?) -> Unit
) : TextInputDialog("Name", "[RED]DELETE", "Enter character name to confirm") {
	private var expectedName: String? = ""
	private var characterName: String? = null
	
	override fun onNameEntered(text: String) {
		if(expectedName == text) {
			fadeOutAndHide(this)
			onDeleteConfirmed(characterName, text)
			Gdx.input.setOnscreenKeyboardVisible(false)
		}
	}
	
	init {
		confirmAction = { fadeOutAndHide(this) }
	}
	
	fun setDeleteTarget(name: String?, id: String?) {
		characterName = id
		expectedName = name
		fadeInActor(this)
	}
}
