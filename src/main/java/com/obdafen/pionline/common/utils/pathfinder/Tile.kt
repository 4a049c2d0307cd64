/*
 * A tile is walkable exactly when its type's walkSpeed is positive.
 */
package com.obdafen.pionline.common.utils.pathfinder

abstract class Tile(val tileType: TileType) {
    abstract val cost: Float
    val isWalkable = tileType.walkSpeed > 0
}
