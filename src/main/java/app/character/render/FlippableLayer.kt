/*
 * Draws one texture region as a frame, mirrored horizontally when isFlipped is set; at z zero a
 * blank region is drawn underneath first.
 */
package app.character.render

import app.core2.AppContext
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.TextureRegion

class FlippableLayer(override val region: TextureRegion?, private val isFlipped: Boolean = false) : Frame {

    private val blankRegion = AppContext.assets.blankRegion

    override fun draw(batch: Batch, x: Float, y: Float, z: Float) {
        if (z == 0f) {
            drawRegion(batch, blankRegion, x, y, z)
        }
        flipRegion()
        region?.let { drawRegion(batch, it, x, y, z) }
        flipRegion()
    }

    /**
     * Flipping toggles, so two calls restore the original orientation.
     */
    fun flipRegion() {
        if (isFlipped) {
            region?.flip(isFlipped, false)
        }
    }
}
