/*
 * An Image whose repeating blink action is started or stopped by setEnding.
 */
package app.widgets

import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.utils.Drawable

/**
 * The in-combat icon. While the combat state is ending the icon blinks; otherwise it is shown
 * steady.
 */
class CombatIcon(drawable: Drawable) : Image(drawable) {
    private var ending = false

    fun setEnding(ending: Boolean) {
        // Repeating the same state leaves a running blink undisturbed.
        if (this.ending == ending) return
        this.ending = ending
        clearActions()
        // Clearing the actions mid-fade leaves a partial alpha, so it is reset to opaque.
        color.a = 1f
        if (ending) {
            addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.4f), Actions.fadeIn(0.4f))))
        }
    }
}
