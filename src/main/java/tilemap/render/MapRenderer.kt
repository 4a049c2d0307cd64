/*
 * Draws the chunked tile map floor by floor through a shared Batch, drawing effect layers between
 * tile rows and showing tall tiles near the player through a mask in an offscreen frame buffer. A
 * listener on the chunk manager rebuilds the per-floor layer lists, which renderFrame then walks
 * every frame. Layers are grouped by the integer before the first underscore in their name and
 * sorted by a fixed list of name keys. Callers set the player position and call updateViewBounds
 * before renderFrame, because the view bounds and the batch projection drive tile culling. Object
 * layers on the player's floor update the tracked location names and the time of day.
 */
package tilemap.render

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.OrthographicCamera
import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.graphics.glutils.FrameBuffer
import com.badlogic.gdx.maps.MapLayer
import com.badlogic.gdx.maps.MapObject
import com.badlogic.gdx.maps.objects.PolygonMapObject
import com.badlogic.gdx.maps.tiled.TiledMapImageLayer
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer
import com.badlogic.gdx.maps.tiled.tiles.AnimatedTiledMapTile
import com.badlogic.gdx.math.Rectangle
import com.obdafen.pionline.common.utils.logging.logWarning
import app.core2.LoadingScreen
import app.core2.WorldScreen
import app.lighting.TimeOfDay
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import player.PlayerPosition
import world.chunk.ChunkedWorld
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class MapRenderer(
    private val mapChunkProvider: ChunkedWorld,
    private val batch: Batch
) : KoinComponent {

    //////////////////////////////////////////////////////////////////////
    // LAYERING
    //////////////////////////////////////////////////////////////////////

    enum class RenderLayer {
        /**
         * Declaration order is not draw order: renderTileLayer draws GROUND, CORPSES, ITEMS,
         * TARGET_OVERLAY, then CREATURES after each tile row, and EFFECTS is drawn once after a
         * furniture layer.
         */
        CREATURES,
        TARGET_OVERLAY,
        EFFECTS,
        ITEMS,
        CORPSES,
        GROUND
    }

    //////////////////////////////////////////////////////////////////////
    // FIXTURES
    //////////////////////////////////////////////////////////////////////
    private val viewBounds = Rectangle()
    /**
     * Holds the default position until setPlayerPosition replaces it; masking, floor filtering and
     * object lookups all read it.
     */
    private var playerPosition: PlayerPosition = PlayerPosition()
    /**
     * One quad is four vertices of five floats each (x, y, packed color, u, v); the array is
     * reused for every tile drawn.
     */
    private val vertices = FloatArray(5 * 4)
    private val vertexCount = vertices.size
    /**
     * Remembers the parsed floor for each layer name, so the split and toInt run once per distinct
     * name.
     */
    private val layerIndexCache = mutableMapOf<String, Int>()
    /**
     * Maps a floor index to its layers in draw order; it is replaced wholesale by
     * buildFloorLayers.
     */
    private val currentLayers = mutableMapOf<Int, List<MapLayer>>()
    private val effects by inject<EffectLayer>()

    /**
     * Read at construction, so the loading screen's world resources must already be set when this
     * renderer is created.
     */
    private val maskRegion: TextureAtlas.AtlasRegion = LoadingScreen.worldResources.maskRegion

    /**
     * Floor keys in ascending order, so lower floors are drawn before higher ones.
     */
    private val floors = mutableListOf<Int>()
    /**
     * Sized to the window at construction; each masked tile is composed here and then drawn across
     * the whole screen.
     */
    private val frameBuffer = FrameBuffer(Pixmap.Format.RGBA8888, Gdx.graphics.width, Gdx.graphics.height, false)

    /**
     * Draw order within a floor, matched against layerKey; a key not in this list gets index -1
     * and sorts before "ground".
     */
    private val layerOrder = listOf("ground", "ground1", "ground2", "ground3", "ground4", "ground5", "ground_decals", "furniture", "walk_under", "meta", "shadows")

    companion object {
        // While false, meta layers are skipped entirely; nothing in this class changes it.
        private var metaEnabled = false

        // Uses the first underscore-separated segment: "3_ground_decals" gives 3. A name whose
        // first segment is not an integer throws, and a name made only of underscores fails on the
        // empty array.
        fun parseFloor(layerName: String): Int {
            val splitted = layerName.split(separator)
            val availableElements = splitted.indexOfLast { it.isNotEmpty() }
            return splitted.take(availableElements + 1).toTypedArray()[0].toInt()
        }

        // Drops the floor prefix: "3_ground_decals" gives "ground_decals" and "3_ground1" gives
        // "ground1"; with four or more segments only the second one is kept.
        private fun String.layerKey(): String {
            val str = split(separator)
            return if (str.size == 3) "${str[1]}_${str[2]}" else str[1]
        }

        val separator = "_"
    }

    init {
        // Rebuilds the floor layers whenever the chunk manager reports a change, so newly loaded
        // maps show up without a full restart.
        mapChunkProvider.chunkManager.addListener { buildFloorLayers() }
        // Nearest filtering keeps the full-screen copy of the frame buffer pixel-exact instead of
        // blurred.
        frameBuffer.textureAttachments.forEach {
            it.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest)
        }

    }

    private fun beginBatch() {
        // Advances the shared animation clock once per frame, before any drawing, so all animated
        // tiles in the frame use the same time.
        AnimatedTiledMapTile.updateAnimationBaseTime()
        batch.begin()
    }

    private fun endBatch() {
        batch.end()
    }



    private fun getLayerIndex(layerName: String): Int {
        if(layerIndexCache.containsKey(layerName)) {
            // Unreachable in practice: the key was just checked, and only Int values are ever
            // stored.
            return layerIndexCache[layerName] ?: error("Implementation error! At this point layer should be in cache!")
        }

        val index = parseFloor(layerName)
        layerIndexCache[layerName] = index
        return index
    }

    private fun buildFloorLayers() {
        val map = mutableListOf<MapLayer>()
        // Orders chunk maps by their first layer's offsetY, highest first; a map with no layers
        // yields null and sorts last. The stable sort below keeps this order among layers of the
        // same kind.
        for(tileMap in mapChunkProvider.getMaps().sortedByDescending { it.layers.firstOrNull()?.offsetY }) {
            val layers = tileMap.layers
            map.addAll(layers)
        }

        // Groups all layers from all maps by floor, so same-named layers from different chunks end
        // up side by side.
        val floorLayers = map.groupBy { getLayerIndex(it.name) }.toMutableMap()
        floorLayers.keys.forEach { floorIndex ->
            floorLayers[floorIndex] = floorLayers[floorIndex]!!.sortedWith { firstLayer, secondLayer ->
                layerOrder.indexOf(firstLayer.name.layerKey()) - layerOrder.indexOf(secondLayer.name.layerKey())
            }
        }


        // Both collections are refilled together so floors and currentLayers always list the same
        // keys.
        currentLayers.clear()
        currentLayers.putAll(floorLayers)

        floors.clear()
        floors.addAll(currentLayers.keys.sorted())
    }

    private fun applyMapObject(mapObject: MapObject) {
        // Player coordinates are in tiles; times 16 converts them to the pixel space the polygons
        // use.
        if (mapObject is PolygonMapObject) {
            // Handling region names
            if (mapObject.polygon.contains(
                    playerPosition.x * 16f,
                    playerPosition.y * 16f
                )
            ) {
                // Only names known to WorldScreen are tracked; renderFrame clears the set each
                // frame, so it holds just the regions the player is inside now.
                if (WorldScreen.locationNames.contains(mapObject.name)) {
                    WorldScreen.trackedNames.add(mapObject.name)
                }
            }

            // Handling time of day regions
            if (mapObject.polygon.contains(
                    playerPosition.x * 16f,
                    playerPosition.y * 16f
                )
            ) {
                // Polygon names that match a TimeOfDay switch the lighting; if several match, the
                // last one processed wins.
                TimeOfDay.findByName(mapObject.name)?.let {
                    WorldScreen.lightRenderer.setTimeOfDay(it)
                }
            }
        }
    }

    private fun renderTileLayer(
        tileLayer: TiledMapTileLayer,
        renderEffects: Boolean,
        floorIndex: Int,
        playerLayer: Boolean,
        walkUnderLayer: Boolean
    ) {
        // Copied because renderLayer sets the batch color per floor, and each vertex color is
        // built from this snapshot.
        val batchColor = Color(batch.color)
        val layerWidth = tileLayer.width
        val layerHeight = tileLayer.height
        val offsetX = tileLayer.offsetX
        val offsetY = tileLayer.offsetY
        val tileWidth = tileLayer.tileWidth
        val tileHeight = tileLayer.tileHeight
        // Culls to the view. For example, viewBounds.x 100, offsetX 0 and tileWidth 16 give startX
        // 6, and a width of 320 gives endX (100+320+16)/16 = 27, clamped to the layer width.
        val startX = max(0, ((viewBounds.x - offsetX) / tileWidth.toFloat()).toInt())
        val endX = min(layerWidth, ((viewBounds.x + viewBounds.width + tileWidth - offsetX) / tileWidth.toFloat()).toInt())
        val startY = max(0, ((viewBounds.y - offsetY) / tileHeight.toFloat()).toInt())
        val endY = min(layerHeight, ((viewBounds.y + viewBounds.height + tileHeight - offsetY) / tileHeight.toFloat()).toInt())
        // Starts at the top row's y and steps down one tile height per row.
        var currentTileHeight = tileHeight.toFloat() * endY + offsetY
        val currentTileWidth = tileWidth.toFloat() * startX + offsetX

        val v = vertices


        // Top to bottom, so nearer rows overlap farther ones. endY may equal the layer height;
        // getCell returns null there and the column is skipped.
        for (row in endY downTo startY) {
            var col = startX
            var currentTileWidth2 = currentTileWidth
            while (col < endX) {
                val cell = tileLayer.getCell(col, row)
                if (cell == null) {
                    currentTileWidth2 += tileWidth.toFloat()
                    col += 1
                    continue
                }
                val tile = cell.tile
                if (tile == null) {
                    currentTileWidth2 += tileWidth.toFloat()
                    col += 1
                    continue
                }

                val flipX = cell.flipHorizontally
                val flipY = cell.flipVertically

                val rotations = cell.rotation
                val region = tile.textureRegion
                var x1 = currentTileWidth2 + tile.offsetX
                var y1 = currentTileHeight + tile.offsetY
                var x2 = x1 + region.regionWidth
                var y2 = y1 + region.regionHeight

                // A tile can carry an originalX property that shifts its quad left by that many
                // pixels.
                if (tile.properties.containsKey("originalX")) {
                    val originalX = tile.properties["originalX"] as Float
                    x1 -= originalX; x2 -= originalX
                }

                // Mask rendering logic
                val playerCenterX = 8 + playerPosition.x * 16f
                val playerCenterY = 8 + playerPosition.y * 16f
                // Applies the layer opacity on top of the floor tint copied from the batch.
                val color = Color.toFloatBits(batchColor.r, batchColor.g, batchColor.b, batchColor.a * tileLayer.opacity)
                val u1 = region.u
                // Texture v runs downward, so the bottom vertex takes region.v2 and the top vertex
                // takes region.v.
                val v1 = region.v2
                val u2 = region.u2
                val v2 = region.v
                // Vertex order is bottom-left, top-left, top-right, bottom-right; the flip and
                // rotation cases below depend on this order.
                v[0] = x1; v[1] = y1; v[2] = color; v[3] = u1; v[4] = v1
                v[5] = x1; v[6] = y2; v[7] = color; v[8] = u1; v[9] = v2
                v[10] = x2; v[11] = y2; v[12] = color; v[13] = u2; v[14] = v2
                v[15] = x2; v[16] = y1; v[17] = color; v[18] = u2; v[19] = v1

                if (flipX) {
                    v[3] = u2; v[13] = u1; v[8] = u2; v[18] = u1
                }

                if (flipY) {
                    v[4] = v2; v[14] = v1; v[9] = v1; v[19] = v2
                }

                // Rotations cycle the UVs around the four corners while leaving positions fixed;
                // 180 swaps opposite corners.
                when (rotations) {
                    TiledMapTileLayer.Cell.ROTATE_90 -> {
                        var tmpv = v[4]; v[4] = v[9]; v[9] = v[14]; v[14] = v[19]; v[19] = tmpv
                        var tmpu = v[3]; v[3] = v[8]; v[8] = v[13]; v[13] = v[18]; v[18] = tmpu
                    }
                    TiledMapTileLayer.Cell.ROTATE_180 -> {
                        var tmpu = v[3]; v[3] = v[13]; v[13] = tmpu
                        tmpu = v[8]; v[8] = v[18]; v[18] = tmpu
                        var tmpv = v[4]; v[4] = v[14]; v[14] = tmpv
                        tmpv = v[9]; v[9] = v[19]; v[19] = tmpv
                    }
                    TiledMapTileLayer.Cell.ROTATE_270 -> {
                        var tmpv = v[4]; v[4] = v[19]; v[19] = v[14]; v[14] = v[9]; v[9] = tmpv
                        var tmpu = v[3]; v[3] = v[18]; v[18] = v[13]; v[13] = v[8]; v[8] = tmpu
                    }
                }


                var shouldMask = false
                // Only tiles on the player's floor that are at least 16 px wide and 48 px tall (16
                // for walk_under) are masked; a 16x48 tree qualifies, a 16x16 floor tile does not.
                if(playerLayer && region.regionWidth >= 16 && region.regionHeight >= if(walkUnderLayer) 16 else 48) {
                    // Horizontal window reaches 12 px past each side of the tile.
                    if(playerCenterX >= currentTileWidth2 - 12 && playerCenterX <= currentTileWidth2 + region.regionWidth + 12) {
                        // Vertical window runs from the tile bottom (12 px below it for
                        // walk_under) to 12 px above the tile top.
                        if(playerCenterY >= currentTileHeight - (if(walkUnderLayer) 12 else 0) && playerCenterY <= currentTileHeight + region.regionHeight + 12) {
                            shouldMask = true
                        }
                    }
                }

                // The batch must end before switching render targets. The mask slice is written
                // into alpha only, replacing it, then the tile is drawn with DST_ALPHA so the mask
                // scales its color, and the result is copied back to the screen.
                if(shouldMask) {
                    batch.end()
                    frameBuffer.begin()
                    Gdx.gl.glClearColor(0f, 0f, 0f, 0f)
                    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)
                    Gdx.gl20.glColorMask(false, false, false, true)
                    batch.begin()
                    batch.setBlendFunction(GL20.GL_ONE, GL20.GL_ZERO)
                    // Offsets the mask slice so the mask's center lines up with the player's
                    // center relative to this tile's corner.
                    val xx = ((playerCenterX - x1))
                    val yy = (maskRegion.regionHeight/2 + (playerCenterY - y1) - region.regionHeight + 8)
                    val reg = TextureRegion(maskRegion, (maskRegion.regionWidth/2 - xx).toInt(), yy.toInt(), region.regionWidth, region.regionHeight)
                    batch.draw(reg, currentTileWidth2, currentTileHeight)
                    
                    Gdx.gl20.glColorMask(true, true, true, true)
                    batch.setBlendFunction(GL20.GL_DST_ALPHA, GL20.GL_ZERO)
                    batch.draw(region.texture, v, 0, vertexCount)
                    batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA)
                    batch.end()
                    frameBuffer.end()
                    batch.begin()
                    // With an identity projection, (-1, 1, 2, -2) covers normalized device space,
                    // and the negative height flips the upside-down frame buffer texture.
                    val cached = batch.projectionMatrix.cpy()
                    batch.projectionMatrix = batch.projectionMatrix.idt()
                    batch.draw(frameBuffer.colorBufferTexture, -1f, 1f, 2f, -2f)
                    batch.projectionMatrix = cached
                    batch.flush()
                }


                else batch.draw(region.texture, v, 0, vertexCount)
                currentTileWidth2 += tileWidth.toFloat()
                col += 1
            }

            // Effects go between rows, after each row except the top one, using the culled x range
            // and the current row's y.
            if(renderEffects && row != endY) {
                effects.render(batch, floorIndex, RenderLayer.GROUND, startX * tileWidth + offsetX, endX * tileWidth + offsetX, currentTileHeight)
                effects.render(batch, floorIndex, RenderLayer.CORPSES, startX * tileWidth + offsetX, endX * tileWidth + offsetX, currentTileHeight)
                effects.render(batch, floorIndex, RenderLayer.ITEMS, startX * tileWidth + offsetX, endX * tileWidth + offsetX, currentTileHeight)
                effects.render(batch, floorIndex, RenderLayer.TARGET_OVERLAY, startX * tileWidth + offsetX, endX * tileWidth + offsetX, currentTileHeight)
                effects.render(batch, floorIndex, RenderLayer.CREATURES, startX * tileWidth + offsetX, endX * tileWidth + offsetX, currentTileHeight)
            }

            // Moves the cursor down one row; the effects call above already used this row's y.
            currentTileHeight -= tileHeight.toFloat()
        }
    }

    private fun renderLayer(floorIndex: Int, layer: MapLayer, renderEffects: Boolean) {
        // Only the player's floor and the one below it are drawn.
        if(floorIndex != playerPosition.floor && floorIndex != playerPosition.floor - 1) return
        // The lower floor gets a bluish tint; the player's floor is drawn untinted.
        batch.color = if(floorIndex < playerPosition.floor) Color(0.8f, 0.87f, 0.95f, 1f) else Color.WHITE
        when(layer) {
            is TiledMapTileLayer -> {
                // Furniture always draws per-row effects; the renderEffects flag only gates the
                // single EFFECTS pass that follows.
                if(layer.name.contains("furniture")) {

                    renderTileLayer(layer, true, floorIndex, playerLayer = floorIndex == playerPosition.floor, walkUnderLayer = false)
                    if(renderEffects) effects.render(batch, floorIndex, RenderLayer.EFFECTS, 0f, 0f, 0f)
                } else {
                    // Meta layers draw only when metaEnabled is true and on the player's floor;
                    // walk_under layers are masked with the lower height threshold, and every
                    // other layer is never masked.
                    if(layer.name.contains("meta")) {
                        if (!metaEnabled || floorIndex != playerPosition.floor) return
                    } else if(layer.name.contains("walk_under")) {
                        renderTileLayer(layer, false, floorIndex, playerLayer = floorIndex == playerPosition.floor, walkUnderLayer = true)
                        return
                    }
                    renderTileLayer(layer, false, floorIndex, false, walkUnderLayer = false)
                }
            }
            is TiledMapImageLayer -> logWarning(this, "render", "Rendering TiledMapImageLayer is not implemented! See BatchTiledMapRender class for source.")
            else -> if(floorIndex == playerPosition.floor) layer.objects.forEach { applyMapObject(it) }
        }
    }

    fun renderFrame() {
        WorldScreen.trackedNames.clear()
        // Chunk positions are updated before drawing, which may trigger the rebuild listener.
        mapChunkProvider.updatePosition(playerPosition.x, playerPosition.y)
        beginBatch()

        // Builds the layers lazily if no listener event has filled them yet.
        if(floors.isEmpty() || currentLayers.isEmpty()) {
            buildFloorLayers()
        }

        floors.forEach { floor ->
            currentLayers[floor]?.withIndex()?.forEach { (index, layer) ->
                val nextName = currentLayers[floor]?.getOrNull(index + 1)?.name ?: false
                val renderEffects = layer.name != nextName
                renderLayer(floor, layer, renderEffects)
            }
        }
        endBatch()
    }

    fun setPlayerPosition(playerPosition: PlayerPosition) {
        this.playerPosition = playerPosition
    }

    fun updateViewBounds(camera: OrthographicCamera) {
        batch.projectionMatrix = camera.combined
        // Pads the view by three tiles (48 px) so quads and effects just outside the camera still
        // draw. Example: a 640x360 viewport at zoom 1 gives 688x408.
        val effectViewportWidth = camera.viewportWidth * camera.zoom + 3 * 16
        val effectViewportHeight = camera.viewportHeight * camera.zoom + 3 * 16
        // Uses the camera's up vector to swap width and height when rotated 90 degrees; with up
        // (0, 1) they stay unchanged.
        val rotatedViewportWidth = abs(camera.up.y) * effectViewportWidth + abs(camera.up.x) * effectViewportHeight
        val rotatedViewportHeight = effectViewportHeight * abs(camera.up.y) + effectViewportWidth * abs(camera.up.x)
        // The y origin is shifted down by 48 then up by 16, a net 32 px, below the centered
        // rectangle.
        viewBounds.set(camera.position.x - rotatedViewportWidth / 2f, (camera.position.y - rotatedViewportHeight / 2f - 3 * 16) + 1 * 16, rotatedViewportWidth, rotatedViewportHeight)
    }
}
