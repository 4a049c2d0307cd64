package tilemap.render

import com.badlogic.gdx.graphics.g2d.Batch

/**
 * Draws between the rows of a map floor. MapRenderer calls it for every pass of every row band:
 * level is the floor, minX..maxX the visible pixel columns and y the bottom of the row band.
 */
interface LayerRenderer {
    fun render(batch: Batch, level: Int, layer: MapRenderer.RenderLayer, minX: Float, maxX: Float, y: Float)
}
