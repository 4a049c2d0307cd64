/*
 * Keeps ground object views keyed by id and draws them when the map's effect layer broadcasts its
 * items pass. The renderer registers with that broadcaster on construction, and dispose or
 * unregister detaches it. The camera overload of render only projects labels; drawing happens in
 * the layer callback, one layer and one row strip at a time.
 */
package app.worldobjects

import com.badlogic.gdx.graphics.Camera
import com.badlogic.gdx.graphics.g2d.Batch
import com.obdafen.pionline.common.packets.PacketWorldObject
import game_data.position.ServerPosition
import app.position.PlayerPosition
import tilemap.render.EffectLayer
import tilemap.render.LayerRenderer
import tilemap.render.MapRenderer

class WorldObjectRenderer(private val layerDrawnBroadcaster: EffectLayer, private val playerId: String) :
    LayerRenderer {

    /**
     * Adding under an existing id replaces that view.
     */
    private val objectsById = mutableMapOf<String?, GroundObjectView>()

    init {
        layerDrawnBroadcaster.register(this)
    }

    override fun render(
        batch: Batch,
        layer: Int,
        renderLayer: MapRenderer.RenderLayer,
        minX: Float,
        maxX: Float,
        minY: Float,
    ) {
        if (renderLayer == MapRenderer.RenderLayer.ITEMS) {
            objectsById.values
                .filter {
                    // Draws only the objects on this layer inside a one-tile row starting at minY
                    // and within [minX, maxX); with minY 32, pixelY must lie in 32 until 48.
                    it.position.z == layer &&
                            it.pixelY >= minY && it.pixelY < minY + 16f &&
                            it.pixelX >= minX && it.pixelX < maxX
                }
                .forEach { it.draw(batch) }
        }
    }

    fun addItem(item: PacketWorldObject, position: ServerPosition) {
        objectsById[item.id] = GroundObjectView(position, item, playerId)
    }

    // The names the HUD calls these by.
    fun add(item: PacketWorldObject, position: ServerPosition) = addItem(item, position)

    fun remove(item: PacketWorldObject) = removeItem(item)

    fun onOwnerLifted(item: PacketWorldObject) = refreshItem(item)

    fun dispose() = unregister()

    fun unregister() {
        layerDrawnBroadcaster.unregister(this)
    }

    fun render(worldCamera: Camera, stageCamera: Camera) {
        objectsById.values.forEach { it.project(worldCamera, stageCamera) }
    }

    /**
     * A radius of 1.5 tiles takes in the diagonal neighbours (about 1.41) but not tiles two steps
     * away.
     */
    fun findNear(playerPosition: PlayerPosition) =
        objectsById.values.filter { playerPosition.dst(it.position.x.toFloat(), it.position.y.toFloat()) <= 1.5f }

    fun refreshItem(item: PacketWorldObject) {
        objectsById[item.id]?.stopEffects()
    }

    fun removeItem(item: PacketWorldObject) {
        // dispose runs only when a view was stored under that id.
        objectsById.remove(item.id)?.dispose()
    }

}
