/*
 * Small libGDX helpers: a Pool filled by a factory lambda, a packed RGBA int turned into a Color,
 * and a List copied into a gdx Array.
 */
package app.pelrito

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.utils.Array
import com.badlogic.gdx.utils.Pool

fun <T> createPool(init: () -> T): Pool<T> = object : Pool<T>() {
    override fun newObject(): T = init()
}

/**
 * Red comes from the top byte and alpha from the lowest; 0xFF8000FF gives red 1, green about 0.5,
 * blue 0, alpha 1.
 */
fun Int.colorFromRgba() =
    Color(
        (this and 0x00ffffff.inv() ushr 24) / 255f,
        (this and 0x00ff0000 ushr 16) / 255f,
        (this and 0x0000ff00 ushr 8) / 255f,
        (this and 0x000000ff) / 255f
    )

fun <T> List<T>.toGdxArray(): Array<T> {
    val array = Array<T>(this.size)
    for (item in this) {
        array.add(item)
    }
    return array
}
