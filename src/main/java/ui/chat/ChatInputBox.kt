/*
 * Wraps a scene2d text field for chat entry and passes submitted text or a cancel to each
 * registered `TextInputListener`. Enter, Back/Escape, a click outside the field, or a rise in the
 * on-screen keyboard offset all lead to `hide`. When `addedToStage` is true, the field gets a
 * fixed bottom position and size, and `hide` detaches it from its parent. Otherwise the keyboard
 * callback moves the field up and down. `hide` also drops `outsideClickListener` from the stage
 * and closes the on-screen keyboard.
 */
package ui.chat

import app.core.GameApp
import app.core2.LoadingScreen
import app.pelrito.UiScale
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Input
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.TextField
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener

class ChatInputBox(private val stage: Stage,
                   private val addedToStage: Boolean) {

    private val gap = 10f
    private val margin = UiScale.scaleY(10f)

    private val listeners: MutableList<Input.TextInputListener> = ArrayList()

    val textField: TextField = LoadingScreen.uiResources.createTextField("")

    /**
     * Starts at the largest int value, so the first keyboard callback cannot trigger `hide`; any
     * later rise in the offset can.
     */
    private var keyboardY = Int.MAX_VALUE.toFloat()

    init {
        if (addedToStage) {
            textField.y = margin
            textField.width = UiScale.scaleX(960f) - UiScale.scaleX(10f)
            textField.height = UiScale.scaleY(40f)
        }

        textField.addListener(object : InputListener() {
            override fun keyDown(event: InputEvent?, keycode: Int): Boolean {
                // Enter always hides the field, but empty text notifies nobody and falls through
                // to return false, so the event is not consumed.
                if (keycode == Input.Keys.ENTER) {
                    // detach input field
                    hide()
                    val input: String = textField.text
                    if (input.isNotEmpty()) {
                        notifyInput(input)
                        // Clearing after notifying means listeners read the submitted string from
                        // the argument, not from the field.
                        textField.text = ""
                        return true
                    }
                }
                if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
                    // detach input field also
                    hide()
                    notifyCanceled()
                    // Once the entry is cancelled, the back key is released to the platform again
                    // instead of being caught by the app.
                    Gdx.input.isCatchBackKey = false
                }
                return false
            }
        })

        GameApp.view.addKeyboardListener { x: Float, y: Float -> onKeyboardShift(x, y) }
    }

    private fun onKeyboardShift(x: Float, y: Float) {
        if (!addedToStage) {
            // Places the field `margin` above the keyboard edge, measured down from the scaled 540
            // line; if that line is 540 and y is 300, the field sits at 250 plus the margin.
            textField.y = UiScale.scaleY(540f) - y + margin
        }

        // hide once the reported offset grows past the last one
        if (keyboardY < y) {
            hide()
        }
        // Stores the offset so the next callback compares against the latest value.
        keyboardY = y
    }

    fun addInputListener(listener: Input.TextInputListener) {
        listeners.add(listener)
    }

    private fun notifyCanceled() {
        for (listener in listeners) {
            listener.canceled()
        }
    }

    private fun notifyInput(txt: String) {
        for (listener in listeners) {
            listener.input(txt)
        }
    }

    fun hide() {
        if (addedToStage) {
            textField.remove()
        }
        stage.removeListener(outsideClickListener)
        Gdx.input.setOnscreenKeyboardVisible(false)
    }

    // hides the input when a click lands outside the text field
    private val outsideClickListener: ClickListener = object : ClickListener() {
        override fun clicked(event: InputEvent?, x: Float, y: Float) {
            // Any hit that is not the text field itself, including an empty hit, closes the input.
            if (textField != stage.hit(x, y, false)) {
                hide()
            }
        }
    }

}
