/*
 * Names each tile kind and gives it a walk speed that defaults to 1; a zero speed, as on walls and
 * every stairs kind, makes Tile.isWalkable false.
 */
package com.obdafen.pionline.common.utils.pathfinder

enum class TileType(val tileName: String, val walkSpeed: Float = 1F) {
    WALKABLE(""),
    WALL("not_walkable", 0F),
    STAIRS_UP("stairs_up", 0F),
    STAIRS_DOWN("stairs_down", 0F),
    STAIRS_DOWN_RIGHT("stairs_down_right", 0F),
    STAIRS_UP_LEFT("stairs_up_left", 0F),
    STAIRS_DOWN_LEFT("stairs_down_left", 0F),
    STAIRS_UP_RIGHT("stairs_up_right", 0F),
    ARENA("arena"),
    SAFE_ZONE("save_zone"),
    RESPAWN("respawn"),
    SPAWN("spawn"),
    PK_RESPAWN("pk_respawn")
}
