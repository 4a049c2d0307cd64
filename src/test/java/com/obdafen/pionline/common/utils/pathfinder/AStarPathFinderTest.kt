/*
 * Runs AStarPathFinder over small in-memory PathfinderMap grids. The first map is a 10 by 10 floor
 * of unit-cost tiles with a wall column. It checks a detour through the wall's only gap and a null
 * result when the goal is itself a wall. The second builds ClientMapTile grids from strings, where
 * # is a wall and o a tile with one character on it. It checks which route the search prefers.
 */
package com.obdafen.pionline.common.utils.pathfinder

import app.client.pathing.ClientMapTile
import game_data.position.ServerPosition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AStarPathFinderTest {

    private class Ground(type: TileType) : Tile(type) {
        override val cost = 1f
    }

    /** 10×10 floor with a wall along x = 5 from y = 0 to y = 8, open at y = 9. */
    private val map = object : PathfinderMap {
        override fun getTile(x: Int, y: Int, z: Int, fetchCharacters: Boolean): Tile? = when {
            // Anything outside the grid or off level 0 is null, which keeps the search inside the
            // 10 by 10 area.
            x !in 0..9 || y !in 0..9 || z != 0 -> null
            x == 5 && y <= 8 -> Ground(TileType.WALL)
            else -> Ground(TileType.WALKABLE)
        }

        override fun getTile(position: ServerPosition, fetchCharacters: Boolean) =
            getTile(position.x, position.y, position.z, fetchCharacters)
    }

    @Test
    fun findsAPathAroundAWallAndNoneIntoIt() {
        val finder = AStarPathFinder(30, map)
        val path = finder.findPath(ServerPosition(2, 2, 0), ServerPosition(8, 2, 0))
        val steps = path.stepList
        assertEquals(ServerPosition(8, 2, 0), steps.last())
        assertTrue(steps.none { it.x == 5 && it.y <= 8 })
        assertTrue(steps.any { it.x == 5 && it.y == 9 })
        // The goal (5, 4) is a wall tile, so findPath returns null.
        assertNull(finder.findPath(ServerPosition(2, 2, 0), ServerPosition(5, 4, 0)))
    }

    @Test
    fun takesTheShortestWayPastCharacters() {
        // The client's tiles: a free one costs 0, one with a character (o) on it 4.
        val rows = listOf("......", ".....#", "....o.", "...o..", "..#o..", "...#..")
        val crowded = object : PathfinderMap {
            override fun getTile(x: Int, y: Int, z: Int, fetchCharacters: Boolean): Tile? =
                rows.getOrNull(y)?.getOrNull(x)?.takeIf { z == 0 }?.let { ClientMapTile(if (it == '#') TileType.WALL else TileType.WALKABLE, if (it == 'o') 1 else 0) }

            override fun getTile(position: ServerPosition, fetchCharacters: Boolean) =
                getTile(position.x, position.y, position.z, fetchCharacters)
        }
        // The x values 4, 3, 2, 1, 0, 0 mean the route heads straight toward x = 0 through the
        // occupied tile at (3, 3) and only changes row at the end.
        val steps = AStarPathFinder(30, crowded).findPath(ServerPosition(4, 3, 0), ServerPosition(0, 4, 0)).stepList
        // Straight through the one character in the way, not round past another.
        assertEquals(listOf(4, 3, 2, 1, 0, 0), steps.map { it.x })
    }
}
