/*
 * Scales design-unit sizes on each axis by how far the stage grows past 960x540, and the other
 * axis keeps its design length. Callers use scaleX for widths and scaleY for heights, either
 * directly or through the named forms and top-level functions below.
 */
package app.pelrito

import com.badlogic.gdx.Gdx

/**
 * Converts design units into stage units. The UI is laid out for a 960x540 design size, and the
 * stage is an ExtendViewport of at least 960x540 that grows along one axis to match the window,
 * so each axis scales separately by the stage size it ends up with.
 */
object UiScale {
    private const val DESIGN_WIDTH = 960f
    private const val DESIGN_HEIGHT = 540f

    private fun aspect(): Float {
        // With no graphics yet or a zero-sized window, the design ratio is used, so both factors
        // come out as 1.
        val graphics = Gdx.graphics ?: return DESIGN_WIDTH / DESIGN_HEIGHT
        if (graphics.width <= 0 || graphics.height <= 0) return DESIGN_WIDTH / DESIGN_HEIGHT
        return graphics.width.toFloat() / graphics.height
    }

    // Example: a 2400x1080 window gives a 1200x540 stage, so scaleX(960) = 1200.
    fun scaleX(value: Float): Float = value * maxOf(DESIGN_WIDTH, DESIGN_HEIGHT * aspect()) / DESIGN_WIDTH

    /**
     * Example: a 1440x1080 window gives a 960x720 stage, so scaleY(540) = 720, while a wider
     * window leaves it at 540.
     */
    fun scaleY(value: Float): Float = value * maxOf(DESIGN_HEIGHT, DESIGN_WIDTH / aspect()) / DESIGN_HEIGHT

    fun horizontal(value: Float) = scaleX(value)
    fun getWidth(value: Float) = scaleX(value)
    fun scaleWidth(value: Float) = scaleX(value)
    fun padding(value: Float) = scaleX(value)

    fun vertical(value: Float) = scaleY(value)
    fun getHeight(value: Float) = scaleY(value)
    fun scaleHeight(value: Float) = scaleY(value)
    fun spacing(value: Float) = scaleY(value)
}

typealias ScreenDimensions = UiScale

fun scaleX(value: Float) = UiScale.scaleX(value)

fun scaleY(value: Float) = UiScale.scaleY(value)

fun getWidth(value: Float) = UiScale.scaleX(value)

fun getHeight(value: Float) = UiScale.scaleY(value)
