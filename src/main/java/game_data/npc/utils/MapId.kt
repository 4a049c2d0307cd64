/*
 * Ties a monster's map id to its tileset, which is fixed by the subclass.
 */
package game_data.npc.utils

sealed class MapId(
    val idOnMap: Int,
    val tilesetName: TilesetName
) {
    class Monster(idOnMap: Int) : MapId(idOnMap, TilesetName.MONSTERS)
    class Boss(idOnMap: Int) : MapId(idOnMap, TilesetName.BOSS)
}
