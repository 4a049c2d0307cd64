/*
 * The used flag joins the base disabled state in isDisabled, and click listeners check isDisabled
 * before running. One enabled click therefore runs the action and also blocks the next, until
 * reset clears the flag.
 */
package app.ui

import app.core2.LoadingScreen
import app.pelrito.UiScale
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener

/**
 * A button for a one-off request (an invite, a friend request). A click runs the action once and
 * marks the button used, which keeps it disabled whatever isDisabled is later set to, until
 * reset() is called for a new target.
 */
class ActionButton(text: String) : TextButton(text, LoadingScreen.uiResources.skin, UiFactory.ButtonType.DEFAULT.styleName) {
    private var used = false

    init {
        pad(UiScale.vertical(10f),
            UiScale.horizontal(20f),
            UiScale.vertical(10f),
            UiScale.vertical(20f))
    }

    override fun isDisabled(): Boolean = super.isDisabled() || used

    /**
     * Adds a listener on every call, so callers that clear the listeners can set it again.
     */
    fun onClick(action: () -> Unit) {
        addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                // Checked here because a disabled libGDX button still delivers clicks to
                // ClickListeners added to it.
                if (!isDisabled) {
                    // Set before the action, so the action already sees the button as used.
                    used = true
                    action()
                }
            }
        })
    }

    fun setOnInvite(action: () -> Unit) = onClick(action)

    override fun reset() {
        used = false
    }

    fun resetState() = reset()
}
