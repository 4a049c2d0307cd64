/*
 * Defines the Platinum Fire Staff as a fixed set of singleton variants that differ only in id, red
 * socket count and rarity. Every shared value is passed once, from the sealed class to
 * Item.Weapon.FireStaff.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * Because the class is sealed, the three objects below are its only subtypes, so a when over them
 * can be exhaustive.
 */
sealed class PlatinumFireStaff(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = emptyArray(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Weapon.FireStaff("Platinum Fire Staff", id, 61, Tier.III, 3275, 1310, "items_094", 92, sockets, itemStatBonuses, rarity = rarity) {

    object Common : PlatinumFireStaff("platinum_fire_staff_common", emptyArray(), emptyArray(), ItemRarity.COMMON)
    object Uncommon : PlatinumFireStaff("platinum_fire_staff_uncommon", emptyArray(), arrayOf(ItemSocket.RedSocket, ItemSocket.RedSocket), ItemRarity.UNCOMMON)
    object Rare : PlatinumFireStaff("platinum_fire_staff_rare", emptyArray(), arrayOf(ItemSocket.RedSocket, ItemSocket.RedSocket, ItemSocket.RedSocket, ItemSocket.RedSocket), ItemRarity.RARE)
}
