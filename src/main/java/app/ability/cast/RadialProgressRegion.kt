/*
 * Fills a rectangle with a texture region cut to a pie slice, splitting the sweep into steps of at
 * most 45 degrees. For each step, draw fills the shared vertex array through put and putEdge and
 * sends it to the batch as one quad. putEdge finds where a direction from the centre meets the
 * rectangle. put stores a vertex with its colour and the matching texture coordinates.
 */
package app.ability.cast

import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.TextureRegion
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Draws a texture region clipped to a pie slice: `angle` degrees, clockwise from twelve o'clock.
 * The slice is drawn as triangles (quads with a repeated corner) through Batch.draw(texture,
 * vertices), so it works with a plain SpriteBatch.
 */
class RadialProgressRegion(private val region: TextureRegion) {
    var angle: Float = 0f

    /**
     * Four vertices of five floats each (x, y, packed colour, u, v), reused for every step.
     */
    private val vertices = FloatArray(20)

    fun draw(batch: Batch, x: Float, y: Float, width: Float, height: Float) {
        // An angle above 360 draws the full circle; zero or a negative angle draws nothing.
        val sweep = angle.coerceIn(0f, 360f)
        if (sweep <= 0f || width == 0f || height == 0f) return
        // The batch's current colour tints every vertex.
        val color = batch.packedColor
        var from = 0f
        // For an angle of 100, the steps run from 0 to 45, from 45 to 90 and from 90 to 100.
        while (from < sweep) {
            // Steps end on multiples of 45 degrees, so the box corners are always slice points
            // and each edge between two points is straight.
            val to = min(sweep, (Math.floor(from / 45.0).toFloat() + 1f) * 45f)
            var i = 0
            i = put(i, x + width / 2, y + height / 2, x, y, width, height, color)
            i = putEdge(i, from, x, y, width, height, color)
            i = putEdge(i, to, x, y, width, height, color)
            // The end point is written twice, so the quad collapses into the triangle formed by
            // the centre, from and to.
            putEdge(i, to, x, y, width, height, color)
            batch.draw(region.texture, vertices, 0, 20)
            from = to
        }
    }

    private fun putEdge(index: Int, degrees: Float, x: Float, y: Float, width: Float, height: Float, color: Float): Int {
        // Example: 90 degrees on a 100 by 50 box at 0,0 gives dx 1, dy near 0, t 50 and the point
        // 100, 25, the middle of the right edge.
        val radians = Math.toRadians(degrees.toDouble())
        val dx = sin(radians).toFloat()
        val dy = cos(radians).toFloat()
        val halfW = abs(width) / 2
        val halfH = abs(height) / 2
        // Distance from the centre to the box edge in this direction.
        val t = min(
            if (abs(dx) < 1e-6f) Float.MAX_VALUE else halfW / abs(dx),
            if (abs(dy) < 1e-6f) Float.MAX_VALUE else halfH / abs(dy)
        )
        val px = x + width / 2 + dx * t * Math.signum(width)
        val py = y + height / 2 + dy * t * Math.signum(height)
        return put(index, px, py, x, y, width, height, color)
    }

    private fun put(index: Int, px: Float, py: Float, x: Float, y: Float, width: Float, height: Float, color: Float): Int {
        val fx = (px - x) / width
        val fy = (py - y) / height
        vertices[index] = px
        vertices[index + 1] = py
        vertices[index + 2] = color
        vertices[index + 3] = region.u + (region.u2 - region.u) * fx
        // v2 is the bottom of the region, v its top.
        vertices[index + 4] = region.v2 + (region.v - region.v2) * fy
        return index + 5
    }
}
