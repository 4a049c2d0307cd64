/*
 * Abstract, hidden, fixed-position window that prompts for a text value, with a message, an error
 * line, a text field and Back/confirm buttons. Subclasses decide in onNameEntered what to do with
 * the entered text and call submit to pass it to textCallback and hide the on-screen keyboard.
 * Showing the window clears any old error and re-enables confirm, and showError displays a message
 * while also re-enabling confirm.
 */
package charactercreate

import app.core.moveAboveKeyboard
import app.core.onEnabledClick
import app.core.padCell
import app.core2.LoadingScreen
import app.pelrito.UiScale
import app.ui.UiFactory
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.ui.Window
import com.badlogic.gdx.utils.Align

abstract class TextInputDialog(
    protected val selectingName: String,
    confirmText: String,
    message: String = "Enter %s"
) : Window("", LoadingScreen.uiResources.skin, UiFactory.IconType.TRANSPARENT.styleName) {

    private var typing = false
    val isTyping: Boolean get() = typing

    protected val typeHint = "Press to type $selectingName"
    /**
     * message is a format string, so the default "Enter %s" with selectingName "name" gives "Enter
     * name".
     */
    val messageLabel = LoadingScreen.uiResources.createLabel(String.format(message, selectingName), UiFactory.LabelType.BIG)
    private val errorLabel = LoadingScreen.uiResources.createLabel("", UiFactory.LabelType.ERROR).apply { isVisible = false }
    private val backButton = LoadingScreen.uiResources.createTextButton("Back")
    private val confirmButton = LoadingScreen.uiResources.createTextButton(confirmText)
    val textField = LoadingScreen.uiResources.createTextField("")
    val textInput get() = textField

    var textCallback:(String)->Unit = { _->}
    var confirmAction:()->Unit = { }

    init {
        width = UiScale.horizontal(400f)
        height = UiScale.vertical(220f)
        isMovable = false
        isVisible = false
        moveAboveKeyboard()

        defaults().padCell()

        confirmButton.label.style.font.data.markupEnabled = true
        // Confirm is ignored while typing is true; otherwise the field's current text goes to
        // onNameEntered.
        confirmButton.onEnabledClick {
            if (!typing)
                onNameEntered(textField.text)
        }
        // Back hides the keyboard and re-enables confirm before running confirmAction, so confirm
        // is not left disabled.
        backButton.onEnabledClick {
            Gdx.input.setOnscreenKeyboardVisible(false)
            setConfirmDisabled(false)
            confirmAction()
        }
        messageLabel.setAlignment(Align.center)
        add(messageLabel).top().center().growX().padBottom(UiScale.vertical(20f)).row()
        add(errorLabel).top().growX().row()
        add(textField).top().height(UiScale.vertical(40f)).growX().row()
        // expandY with bottom pushes the button row to the bottom of the fixed-height window.
        add(buildButtons()).expandY().bottom()
        invalidateHierarchy()
    }

    private fun buildButtons(): Table {
        val buttonGrid = Table()
        buttonGrid.defaults().pad(UiScale.vertical(2f), UiScale.horizontal(2f), UiScale.vertical(2f), UiScale.horizontal(2f))
                .height(UiScale.vertical(50f)).width(UiScale.horizontal(150f))
        buttonGrid.add(backButton)
        buttonGrid.add(confirmButton)
        return buttonGrid
    }

    protected fun submit(name:String) {
        textCallback(name)
        Gdx.app.input.setOnscreenKeyboardVisible(false)
    }

    abstract fun onNameEntered(name: String)

    override fun setVisible(isVisible: Boolean) {
        super.setVisible(isVisible)
        if (isVisible) {
            setConfirmDisabled(false)
            errorLabel.isVisible = false
        }
    }

    fun setConfirmDisabled(isDisabled:Boolean) {
        confirmButton.isDisabled = isDisabled
    }

    /**
     * Re-enables confirm so the user can retry after a rejected value.
     */
    fun showError(message:String) {
        errorLabel.setText(message)
        errorLabel.isVisible = true
        setConfirmDisabled(false)
    }
}
