/*
 * Scene2d action that raises its target's y over time.
 */
package app.solvidex

import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction

class MoveUpAction(
        private val moveDistance: Float,
        duration: Float,
        interpolation: Interpolation) : TemporalAction(duration, interpolation) {

    override fun update(percent: Float) {
        // Adds to the current y rather than to a stored start; for example, distance 30 at percent
        // 0.5 adds 15.
        target.y += moveDistance * percent
    }
}
