/*
 * Holds a tile position as float x and y from Vector2 plus an integer floor, and converts it to
 * and from the server's integer ServerPosition.
 */
package app.position

import com.badlogic.gdx.math.Vector2
import game_data.position.ServerPosition
import kotlin.math.roundToInt

/**
 * A position in tiles: x and y may lie between tiles while walking, z is the floor.
 */
class PlayerPosition(x: Float, y: Float, var z: Int) : Vector2(x, y) {

    constructor() : this(0f, 0f, 0)

    constructor(position: ServerPosition) : this(position.x.toFloat(), position.y.toFloat(), position.z)

    val floor: Int get() = z
    val level: Int get() = z
    val layer: Int get() = z
    val a: Int get() = z

    val serverPosition: ServerPosition get() = toServerPosition()

    /**
     * Rounds to the nearest tile with halves going up, so x 2.5 gives 3 and x 2.4 gives 2.
     */
    fun toServerPosition() = ServerPosition(x.roundToInt(), y.roundToInt(), z)

    /**
     * The comparison is exact, so x 2.5 matches neither tile 2 nor tile 3.
     */
    fun matches(position: ServerPosition) =
        x == position.x.toFloat() && y == position.y.toFloat() && z == position.z

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerPosition) return false
        return x == other.x && y == other.y && z == other.z
    }

    /**
     * Combines Vector2's hash of x and y with the floor.
     */
    override fun hashCode() = 31 * super.hashCode() + z

    override fun toString() = "($x,$y,$z)"
}
