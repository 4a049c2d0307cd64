/*
 * Defines a drawable frame that exposes an optional texture region and draws itself at a pixel
 * position with a rotation. drawRegion forwards to a shared helper that centres the region on the
 * point and scales it down slightly.
 */
package app.character.render

import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.TextureRegion

interface Frame {
    fun draw(batch: Batch, x: Float, y: Float, rotation: Float = 0f)
    val region: TextureRegion?

    fun drawRegion(batch: Batch, region: TextureRegion?, x: Float, y: Float, rotation: Float) {
        FrameDefaults.drawCentered(this, batch, region, x, y, rotation)
    }

    object FrameDefaults {
        /**
         * A null region draws nothing.
         */
        fun drawCentered(frame: Frame, batch: Batch, region: TextureRegion?, x: Float, y: Float, rotation: Float) {
            if (region != null) {
                // Shifts left by 8, and down by 8 only when rotated. It rotates about (16,16) from
                // the drawn corner and scales the region's own size by 0.9.
                batch.draw(
                    region,
                    x - 8,
                    if (rotation == 0f) y else y - 8,
                    16f,
                    16f,
                    region.getRegionWidth().toFloat(),
                    region.getRegionHeight().toFloat(),
                    0.9f,
                    0.9f,
                    rotation
                )
            }
        }
    }
}
