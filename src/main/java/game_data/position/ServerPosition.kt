/*
 * Integer grid position with a layer z; distance and the rectangle work in the x/y plane and keep
 * z unchanged.
 */
package game_data.position

import kotlin.math.sqrt

data class ServerPosition(
    var x: Int = 0,
    var y: Int = 0,
    var z: Int = 0
) {

    constructor(position: ServerPosition) : this(position.x, position.y, position.z)

    /**
     * Euclidean x/y distance, e.g. (0,0) to (3,4) gives 5; a different z returns Float.MAX_VALUE
     * unless checkLayer is false, which ignores z.
     */
    fun distance(position: ServerPosition, checkLayer: Boolean = true): Float {
        if (checkLayer && position.z != z) {
            return Float.MAX_VALUE
        }
        return sqrt(((position.x - x) * (position.x - x)).toDouble() + ((position.y - y) * (position.y - y)).toDouble()).toFloat()
    }

    /**
     * Returns (2*range+1)^2 positions on this layer: range 2 gives 25, range 0 only this spot,
     * negative range an empty list.
     */
    fun getRectangleAround(range: Int): List<ServerPosition> {
        val list = ArrayList<ServerPosition>()
        for (x in x - range..x + range) {
            for (y in y - range..y + range) {
                list.add(ServerPosition(x, y, z))
            }
        }
        return list
    }

    /**
     * Only x and y are subtracted; the result keeps this z.
     */
    operator fun minus(other: ServerPosition): ServerPosition {
        return ServerPosition(x - other.x, y - other.y, z)
    }

}
