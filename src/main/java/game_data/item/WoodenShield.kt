/*
 * Defines the tier II Wooden Shield with one common, socketless variant. Only blockDefence and the
 * trailing arguments are passed by name, so the earlier values depend on the parameter order of
 * Item.Shield.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

sealed class WoodenShield(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity,
) : Item.Shield(
    "Wooden Shield",
    id,
    1725,
    690,
    "items_040",
    41, Tier.II,
    blockDefence = 367,
    itemStatBonuses = itemStatBonuses,
    sockets = sockets,
    rarity = rarity,
) {
    object Common: WoodenShield("wooden_shield_common", arrayOf(), arrayOf(), ItemRarity.COMMON)
}
