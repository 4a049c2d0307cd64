/*
 * Converts tile units to pixels at 16 per tile, and addHalfTile adds 8 to reach the tile centre.
 */
package app.pelrito

fun Float.addHalfTile() = this + 8f

fun Float.tilesToPixels() = this * 16f

fun Int.tilesToPixels() = this * 16f

@JvmName("tilesToPixelsOf")
fun tilesToPixels(tiles: Float) = tiles.tilesToPixels()

@JvmName("tilesToPixelsOf")
fun tilesToPixels(tiles: Int) = tiles.tilesToPixels()
