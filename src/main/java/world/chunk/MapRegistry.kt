/*
 * Holds a set of path strings; unregistering a path that is not in the set does nothing.
 */
package world.chunk

/**
 * Paths of the chunk maps in use. ChunkManager drops a chunk's path here when it unloads the map.
 */
class MapRegistry {
    private val paths = mutableSetOf<String>()

    fun unregister(path: String) {
        paths.remove(path)
    }
}
