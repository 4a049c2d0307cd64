/*
 * Immutable float 2D vector for direction math; every operation returns a new Vector and z from a
 * ServerPosition is dropped.
 */
package game_data.position

import kotlin.math.abs
import kotlin.math.sqrt

data class Vector(val x: Float, val y: Float) {

    constructor(source: ServerPosition): this(source.x.toFloat(), source.y.toFloat())

    fun absolute(): Vector {
        return Vector(abs(x), abs(y))
    }

    fun div(value: Float): Vector {
        return Vector(x / value, y / value)
    }

    fun magnitude(): Float {
        return sqrt((x * x + y * y))
    }

    operator fun minus(other: Vector) : Vector {
        return Vector(x - other.x, y - other.y)
    }

    /**
     * A zero vector is returned as is, so no division by zero happens; e.g. (3,4) becomes
     * (0.6,0.8).
     */
    fun normalized(): Vector {
        val mag = magnitude()
        return if (mag > 0) div(mag) else this
    }

    /**
     * Adds the scalar to both components, unlike plus(Vector) below, which adds component-wise.
     */
    operator fun plus(value: Float): Vector {
        return Vector(x + value, y + value)
    }

    operator fun plus(other: Vector): Vector {
        return Vector(x + other.x, y + other.y)
    }

    operator fun times(value: Float): Vector {
        return Vector(x * value, y * value)
    }

}
