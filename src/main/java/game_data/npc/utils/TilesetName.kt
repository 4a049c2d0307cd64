/*
 * Maps each tileset kind to its file name, monsters or boss.
 */
package game_data.npc.utils

enum class TilesetName(val filename: String) {
    MONSTERS("monsters"), BOSS("boss")
}
