/*
 * Scene2d action that scales a Label's font by a fraction of the font scale it had at start,
 * repacking the label each step so its size follows the text. A target that is not a Label is left
 * untouched.
 */
package app.solvidex

import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction
import com.badlogic.gdx.scenes.scene2d.ui.Label

class FontScaleAction(private val scale: Float, duration: Float, interpolator: Interpolation) : TemporalAction(duration, interpolator) {
    private var startFontScaleX = 1f
    private var startScaleX = 1f

    override fun begin() {
        startFontScaleX = (target as? Label)?.fontScaleX ?: 1f
        startScaleX = (target as? Label)?.scaleX ?: 1f
    }

    override fun update(percent: Float) {
        val label = target as? Label ?: return
        // Both axes use the X start value. With scale 0.1 from 1.0, percent 0.5 gives 1.05 and
        // percent 1 gives 1.1.
        label.setFontScaleX(startFontScaleX + scale * startFontScaleX * percent)
        label.setFontScaleY(startFontScaleX + scale * startFontScaleX * percent)
        label.pack()
    }
}
