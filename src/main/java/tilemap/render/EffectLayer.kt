/*
 * Fans out MapRenderer's draw calls to the registered LayerRenderers in registration order. A
 * SnapshotArray keeps each pass stable while renderers are added or removed.
 */
package tilemap.render

import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.utils.SnapshotArray

/**
 * Hands each of MapRenderer's passes to every registered renderer (creatures, ground objects,
 * effects, the spell target preview).
 */
class EffectLayer {
    // A snapshot lets a renderer be added or removed while a pass is being drawn.
    private val renderers = SnapshotArray<LayerRenderer>(LayerRenderer::class.java)

    fun addRenderer(renderer: LayerRenderer) {
        // Duplicates are kept, so a renderer added twice draws twice in every pass.
        renderers.add(renderer)
    }

    fun removeRenderer(renderer: LayerRenderer) {
        // Removal is by identity and takes out only the first occurrence.
        renderers.removeValue(renderer, true)
    }

    /**
     * register and unregister are plain synonyms of addRenderer and removeRenderer.
     */
    fun register(renderer: LayerRenderer) = addRenderer(renderer)

    fun unregister(renderer: LayerRenderer) = removeRenderer(renderer)

    fun render(batch: Batch, level: Int, layer: MapRenderer.RenderLayer, minX: Float, maxX: Float, y: Float) {
        val items = renderers.begin()
        // The count is taken before drawing starts, so a renderer added during this pass first
        // draws in the next one.
        val count = renderers.size
        for (i in 0 until count) {
            items[i].render(batch, level, layer, minX, maxX, y)
        }
        // end() must pair with begin(); the array then stops copying on the edits made during the
        // pass.
        renderers.end()
    }
}
