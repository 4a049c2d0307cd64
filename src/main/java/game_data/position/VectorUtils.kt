/*
 * Projects a point along the line from start through end, landing about distance tiles past end,
 * on start's layer.
 */
package game_data.position

import kotlin.math.roundToInt

fun getPointAwayFromStart(start: ServerPosition, end: ServerPosition, distance: Float): ServerPosition {
    val startVector = Vector(start)
    val endVector = Vector(end)
    val direction = (endVector - startVector).normalized()
    // E.g. start (0,0), end (3,4), distance 2: (0.6,0.8)*7.5 = (4.5,6.0), rounded to (5,6).
    val result = startVector + (direction * (start.distance(end) + distance + 0.5f))
    return ServerPosition(result.x.roundToInt(), result.y.roundToInt(), start.z)
}
