/*
 * Turns touchpad knob movement into a direction held in dirX and dirY, which setDirection can also
 * set from a numeric code.
 */
package app.hud

import app.core2.LoadingScreen
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
import kotlin.math.abs

class MovementPad : Table() {
    private val touchpad = LoadingScreen.uiResources.createTouchpad()
    var dirX = 0f
        private set
    var dirY = 0f
        private set

    private var releaseAction: () -> Unit = MovementPadDefaultAction

    init {
        add(touchpad).width(180f).height(180f).center()

        touchpad.addListener(object : ChangeListener() {
            override fun changed(event: ChangeEvent?, actor: Actor?) {
                val tx = (actor as? Touchpad)?.knobPercentX ?: 0f
                val ty = (actor as? Touchpad)?.knobPercentY ?: 0f

                // deadzone
                if (abs(tx) > 0.5f || abs(ty) > 0.5f) {
                    dirX = tx
                    dirY = ty
                } else {
                    // we are stopping the motion
                    if (dirX != 0f || dirY != 0f) {
                        releaseAction()
                    }
                    dirX = 0f
                    dirY = 0f
                }
            }
        })
    }

    fun clearReleaseAction() {
        releaseAction = MovementPadClearAction
    }

    /**
     * Clears both axes first, then sets one of them to plus or minus 1: 1 is left, 2 up, 3 right
     * and 4 down; any other code throws IllegalStateException.
     */
    fun setDirection(direction: Int) {
        reset()
        when (direction) {
            2 -> dirY = 1f
            1 -> dirX = -1f
            4 -> dirY = -1f
            3 -> dirX = 1f
            else -> error("Passed unrecognized direction $direction")
        }
    }

    override fun reset() {
        dirX = 0f
        dirY = 0f
    }
}
