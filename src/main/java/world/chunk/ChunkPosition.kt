/*
 * Holds a chunk's integer x and y, compared by value.
 */
package world.chunk

data class ChunkPosition(val x: Int, val y: Int)
