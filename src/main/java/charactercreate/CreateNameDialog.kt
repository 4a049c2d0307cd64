/*
 * Accepts only 4 to 16 ASCII letters or digits and submits the text; otherwise it shows the first
 * failing rule's message.
 */
package charactercreate

public class CreateNameDialog : TextInputDialog("Name", "Create") {
	private val minLength = 4
	private val maxLength = 16
	
	private val pattern: Regex =
			Regex("^[a-z0-9A-Z]{$minLength,$maxLength}$")
	
	override fun onNameEntered(text: String) {
		val message = when {
			// Checks run in order, so a short name with symbols reports its length.
			text == null || text == typeHint ->
				"Enter $selectingName."
			text.length < minLength ->
				"${selectingName.capitalize()} must be at least $minLength characters long."
			text.length > maxLength ->
				"${selectingName.capitalize()} cannot be longer than $maxLength characters."
			!pattern.matches(text) || text.contains(" ") ->
				"${selectingName.capitalize()} can contain only letters and numbers."
			else -> {
				submit(textInput.text)
				return
			}
		}
		
		showError(message)
	}
}
