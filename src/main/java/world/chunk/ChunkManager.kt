/*
 * Keeps Tiled map chunks loaded around requested positions, loading them asynchronously through a
 * libGDX AssetManager. prepareChunks diffs the request against chunkPaths, unloading dropped
 * chunks and queuing new ones. update must then be called repeatedly to advance loading and move
 * finished maps into loadedMaps. The single onLoaded callback fires whenever a map is added or
 * removed.
 */
package world.chunk

import app.core2.WorldScreen
import app.core2.mapRegistry
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.maps.tiled.TiledMap
import com.obdafen.pionline.common.utils.logging.logDebug
import com.obdafen.pionline.common.utils.logging.logWarning

class ChunkManager {
    private val assetManager: AssetManager = AssetManager()
    /**
     * Insertion-ordered record of each chunk requested and not yet unloaded, including chunks
     * whose file was missing or whose load is still pending.
     */
    private val chunkPaths = LinkedHashMap<ChunkPosition, String>()
    private val loadedMaps = mutableListOf<TiledMap>()
    private val loaderParameters = NearestFilterLoaderParameters()
    init {
        assetManager.setLoader(TiledMap::class.java, TiledMapLoader())
    }

    fun prepareChunks(chunksNeeded: List<ChunkPosition>) {
        // Set differences: holding (0,0) and (64,0) and requesting (0,0) and (0,64) loads (0,64)
        // and unloads (64,0).
        val chunksToLoad = chunksNeeded - chunkPaths.keys
        val chunksToUnload = chunkPaths.keys - chunksNeeded
        chunksToUnload.forEach { chunk ->
            if (assetManager.isLoaded(chunkPaths[chunk])) {
                loadedMaps.remove(assetManager.get<TiledMap>(chunkPaths[chunk]))
                assetManager.unload(chunkPaths[chunk])
                WorldScreen.mapRegistry.unregister(chunkPath(chunk))
                chunkPaths.remove(chunk)
                onLoaded()
            }
        }
        chunksToLoad.forEach { chunk ->
            if (chunkPaths.containsKey(chunk)) {
                logDebug(this, "prepareChunks", "Chunk $chunk already loaded. Skipping.")
                return@forEach
            }
            val chunkPath = chunkPath(chunk)
            // The path is recorded before the existence check, so a missing file is not retried on
            // later calls.
            chunkPaths[chunk] = chunkPath
            if (Gdx.files.internal(chunkPath).exists()) {
                assetManager.load(chunkPath, TiledMap::class.java, loaderParameters)
            } else {
                logWarning(
                    this,
                    "getChunks",
                    "Unable to load map chunk: $chunkPath File does not exist."
                )
            }
        }
    }

    fun update() {
        assetManager.update()
        chunkPaths.values.forEach { path ->
            if (assetManager.isLoaded(path) && !loadedMaps.contains(assetManager.get<TiledMap>(path))) {
                val loadedAsset = assetManager.get<TiledMap>(path)
                loadedMaps.add(loadedAsset)
                onLoaded()
            }
        }
    }

    fun getMaps(): List<TiledMap> {
        // Returns the live list, which changes as chunks load and unload.
        return loadedMaps
    }

    private fun chunkPath(chunk: ChunkPosition): String {
        return String.format("map/map_%d_%d.tmx", chunk.x, chunk.y)
    }

    var onLoaded: () -> Unit = {}

    fun addListener(listener: () -> Unit) {
        // Replaces rather than adds, so only the last listener registered is called.
        onLoaded = listener
    }

    companion object
}
