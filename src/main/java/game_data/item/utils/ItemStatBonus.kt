/*
 * Pairs one bonus stat with its Float amount for an item.
 */
package game_data.item.utils

data class ItemStatBonus(
    val field: ItemBonusField,
    val value: Float,
)
