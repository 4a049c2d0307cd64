/*
 * Turns a moving position into the set of 64-unit chunks to load. updatePosition pumps the
 * ChunkManager on every call but recomputes the chunk set only when the rounded position changes.
 * loadNearbyChunks picks the containing chunk plus neighbours toward any edge the position is
 * near.
 */
package world.chunk

import com.badlogic.gdx.maps.tiled.TiledMap
import kotlin.math.abs
import kotlin.math.roundToInt

class ChunkedWorld {
    val chunkManager = ChunkManager()
    /**
     * Int.MIN_VALUE does not match an ordinary rounded position, so the first updatePosition call
     * loads chunks.
     */
    private var positionX: Int = Int.MIN_VALUE
    private var positionY: Int = Int.MIN_VALUE


    private fun loadNearbyChunks() {
        // Integer division truncates toward zero, so negatives subtract one more chunk: x=-10
        // gives 0-64=-64, the chunk spanning -64 to 0.
        val currentChunkX =
            positionX / 64 * 64 - (if (positionX < 0) 64 else 0)
        val currentChunkY =
            positionY / 64 * 64 - (if (positionY < 0) 64 else 0)

        // Offset from the chunk's west edge; for x=-10 it is abs(10-64)=54.
        val negativeXProximity = abs(abs(positionX) % 64 - if (positionX < 0) 64 else 0)
        // Y is measured from the chunk's upper edge, so a small value means near north: y=120
        // gives 64-56=8.
        val negativeYProximity =
            abs(64 - abs(positionY) % 64 - if (positionY < 0) 64 else 0)

        // Above 48 means within 16 of the east edge; 54 loads the east chunk.
        val loadEast = negativeXProximity > 48
        val loadWest = negativeXProximity < 16

        val loadNorth = negativeYProximity < 16
        val loadSouth = negativeYProximity > 48

        val effectiveChunkXMin = currentChunkX - 64
        val effectiveChunkYMin = currentChunkY - 64
        val effectiveChunkXMax = currentChunkX + 64
        val effectiveChunkYMax = currentChunkY + 64

        val chunksToLoad = mutableListOf(ChunkPosition(currentChunkX, currentChunkY))
        if (loadEast) {
            chunksToLoad.add(ChunkPosition(effectiveChunkXMax, currentChunkY))
        }
        if (loadWest) {
            chunksToLoad.add(ChunkPosition(effectiveChunkXMin, currentChunkY))
        }
        if (loadNorth) {
            chunksToLoad.add(ChunkPosition(currentChunkX, effectiveChunkYMax))
        }
        if (loadSouth) {
            chunksToLoad.add(ChunkPosition(currentChunkX, effectiveChunkYMin))
        }
        // Corners are added only when both adjacent sides are, so at most four chunks are
        // requested: (-10,120) yields (-64,64), (0,64), (-64,128) and (0,128).
        if (loadSouth && loadWest) {
            chunksToLoad.add(ChunkPosition(effectiveChunkXMin, effectiveChunkYMin))
        }
        if (loadSouth && loadEast) {
            chunksToLoad.add(ChunkPosition(effectiveChunkXMax, effectiveChunkYMin))
        }
        if (loadNorth && loadWest) {
            chunksToLoad.add(ChunkPosition(effectiveChunkXMin, effectiveChunkYMax))
        }
        if (loadNorth && loadEast) {
            chunksToLoad.add(ChunkPosition(effectiveChunkXMax, effectiveChunkYMax))
        }
        chunkManager.prepareChunks(chunksToLoad)
    }

    fun getMaps(): List<TiledMap> {
        return chunkManager.getMaps()
    }

    fun updatePosition(x: Float, y: Float) {
        // Advances pending loads on every call, even when the position is unchanged.
        chunkManager.update()
        if (x.roundToInt() != positionX || y.roundToInt() != positionY) {
            positionX = x.roundToInt()
            positionY = y.roundToInt()
            loadNearbyChunks()
        }
    }

    companion object
}
