/*
 * Overrides setValues so that every alias setter also recolours the fill after the share is
 * computed, and the white fill passed up is replaced on the first update.
 */
package app.widgets

import app.core2.LoadingScreen
import com.badlogic.gdx.graphics.Color

/**
 * A health bar: the fill colour follows the share that is left, through the health bar colours
 * of the skin.
 */
class ProgressBar2(background: Color) : DualColorBar(background, Color.WHITE) {

    override fun setValues(current: Float, max: Float) {
        super.setValues(current, max)
        setFillColor(LoadingScreen.uiResources.getHealthBarColor(getFraction()))
    }

    fun setOffset(current: Float, max: Float) = setValues(current, max)
}
