package com.obdafen.pionline.common.utils.pathfinder

import game_data.position.ServerPosition
import game_data.position.Vector
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

class MapPathChecker(private val map: PathfinderMap) {
    private fun generateLine(start: ServerPosition, end: ServerPosition): List<Vector> {
        return generateLine(Vector(start), Vector(end))
    }

    /**
     * Samples the segment at integer-rounded positions, both endpoints included. E.g. (0,0) to
     * (3,1): maxStep 3, stepY 0.333, points (0,0),(1,0),(2,1),(3,1).
     */
    private fun generateLine(start: Vector, end: Vector): List<Vector> {
        // Calculate differences and determine the maximum number of steps (endpoint is included in the line!).
        val dx: Float = end.x - start.x
        val dy: Float = end.y - start.y
        // When both deltas round to 0, maxStep is 0 and the steps divide by zero, but the loop
        // then adds only the start point.
        val maxStep: Int = max(abs(dx).roundToInt(), abs(dy).roundToInt())

        // Calculate increments for each step.
        val stepX = dx / maxStep
        val stepY = dy / maxStep

        // Start from the start point.
        var x: Float = start.x
        var y: Float = start.y

        // List to store points.
        val points: MutableList<Vector> = mutableListOf()

        // Add points along the line.
        for (i in 0..maxStep) {
            points.add(Vector(x.roundToInt().toFloat(), y.roundToInt().toFloat()))
            x += stepX
            y += stepY
        }

        return points
    }

    /**
     * Returns the leading walkable points and stops before the first non-walkable tile. The result
     * is empty if the start tile itself is blocked.
     */
    fun getLineUntilObstacle(start: Vector, end: Vector, z: Int): List<Vector> {
        val pathList: List<Vector> = generateLine(start, end)
        for ((index, tilePosition) in pathList.withIndex()) {
            val tile = map.getTile(tilePosition.x.roundToInt(), tilePosition.y.roundToInt(), z, fetchCharacters = false)
            // A null tile does not block, so lines pass over positions without a tile.
            if (tile != null && !tile.isWalkable) {
                // Return the part of the list before the first non-walkable tile
                return pathList.subList(0, index)
            }
        }

        // If we reach here, no obstacle was found on the line
        return pathList
    }

    /**
     * Collects rounded points on layer z that a straight line from the rounded center reaches,
     * keeping those within Euclidean distance range. Lines are cast to every point on the border
     * of a square 2*range wide. The set drops duplicates where lines overlap.
     */
    fun getPointsAround(
        centerX: Float, centerY: Float, z: Int, range: Float,
    ): Set<Vector> {
        val basePoint = Vector(centerX.roundToInt().toFloat(), centerY.roundToInt().toFloat())
        val topLeftPosition = Vector(basePoint.x - range, basePoint.y + range)
        val topRight = Vector(basePoint.x + range, basePoint.y + range)
        val bottomLeft = Vector(basePoint.x - range, basePoint.y - range)
        val bottomRight = Vector(basePoint.x + range, basePoint.y - range)

        val points: MutableSet<Vector> = mutableSetOf()

        // Generate the top and bottom boundaries
        for (x in topLeftPosition.x.roundToInt()..topRight.x.roundToInt()) {
            points.add(Vector(x.toFloat(), topLeftPosition.y))
        }
        for (x in bottomLeft.x.toInt()..bottomRight.x.toInt()) {
            points.add(Vector(x.toFloat(), bottomLeft.y))
        }

        // Generate the left and right boundaries
        for (y in bottomLeft.y.toInt()..(topLeftPosition.y).roundToInt()) {
            points.add(Vector(topLeftPosition.x, y.toFloat()))
        }
        for (y in bottomRight.y.toInt()..(topRight.y).roundToInt()) {
            points.add(Vector(topRight.x, y.toFloat()))
        }

        // Walk from the center to every boundary point and keep the reachable points within range
        return points
            .flatMap { point -> getLineUntilObstacle(basePoint, point, z) }
            .toSet()
            .filter { point ->
                basePoint.minus(point).absolute().magnitude() <= range
            }
            .toSet()
    }

    fun isPointInRange(center: ServerPosition, range: Float, point: ServerPosition?): Boolean {
        if (point == null) return false

        // The point counts only if an unobstructed line reaches it. The center's z selects the
        // layer.
        val allPointsAroundTarget = getPointsAround(center.x.toFloat(), center.y.toFloat(), center.z, range)

        return allPointsAroundTarget.contains(Vector(point))
    }
}
