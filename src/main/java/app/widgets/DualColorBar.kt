/*
 * Keeps only the fill share, and draw paints a tinted white drawable twice: full width for the
 * background and width times the share for the fill. The alias setters all route through
 * setValues, which a subclass can override.
 */
package app.widgets

import app.core2.LoadingScreen
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.scenes.scene2d.ui.Widget

/**
 * A bar drawn in two colours: the background over the whole widget, and the fill over the share
 * current/max of its width, from the left.
 */
open class DualColorBar(background: Color, fill: Color) : Widget() {
    /**
     * Copies are made, so later changes to the caller's Color objects do not affect the bar.
     */
    private val backgroundColor = Color(background)
    private val fillColor = Color(fill)
    private var fraction = 0f

    /**
     * A max of zero or less shows an empty bar; the share is kept between 0 and 1.
     */
    open fun setValues(current: Float, max: Float) {
        // Example: 30 of 120 gives 0.25, and 150 of 120 is clamped to 1.
        fraction = if (max <= 0f) 0f else (current / max).coerceIn(0f, 1f)
    }

    fun update(current: Float, max: Float) = setValues(current, max)

    fun setProgress(current: Float, max: Float) = setValues(current, max)

    fun setPercentage(value: Float, max: Float) = setValues(value, max)

    fun getFraction() = fraction

    fun setFillColor(color: Color) {
        fillColor.set(color)
    }

    fun setBarColor(color: Color) = setFillColor(color)

    override fun draw(batch: Batch, parentAlpha: Float) {
        validate()
        val drawable = LoadingScreen.uiResources.emptyWhiteDrawable
        // Saved here and restored at the end, so later draws are not tinted with the bar's colour.
        val previous = batch.packedColor
        val alpha = color.a * parentAlpha
        batch.setColor(backgroundColor.r, backgroundColor.g, backgroundColor.b, backgroundColor.a * alpha)
        drawable.draw(batch, x, y, width, height)
        if (fraction > 0f) {
            batch.setColor(fillColor.r, fillColor.g, fillColor.b, fillColor.a * alpha)
            drawable.draw(batch, x, y, width * fraction, height)
        }
        batch.packedColor = previous
    }
}
