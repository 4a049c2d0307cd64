/*
 * Flattens a monster drop and its item's fields into one serializable record, built by the
 * companion factory.
 */
package game_data.json

import game_data.item.utils.ItemRarity
import game_data.npc.utils.MonsterDrop
import kotlinx.serialization.Serializable

@Serializable
data class DropList(
    val chance: Float,
    val minDropped: Int,
    val maxDropped: Int,
    val itemName: String,
    val itemId: String,
    val itemIcon: String,
    val itemRarity: ItemRarity,
) {

    companion object {
        fun create(source: MonsterDrop): DropList {
            // Chance is stored as one over the denominator, so a denominator of 4 gives 0.25.
            return DropList(
                1f / source.chance.denominator,
                source.chance.minDropped,
                source.chance.maxDropped,
                source.item.name,
                source.item.id,
                source.item.spriteName,
                source.item.rarity,
            )
        }
    }
}
