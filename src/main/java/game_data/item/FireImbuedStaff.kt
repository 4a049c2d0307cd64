/*
 * Defines the Fire Imbued Staff, a tier II fire-staff weapon with damage 74, as three sealed
 * singleton variants that reuse every value fixed in the FireStaff parent call.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

sealed class FireImbuedStaff(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Weapon.FireStaff(
    "Fire Imbued Staff",
    id,
    47,
    Tier.II,
    2025,
    810,
    "items_088",
    itemStatBonuses = itemStatBonuses,
    sockets = sockets,
    rarity = rarity,
    damage = 74
) {
    object Common : FireImbuedStaff("fire_imbued_staff_common", rarity = ItemRarity.COMMON, sockets = arrayOf())
    object Uncommon : FireImbuedStaff("fire_imbued_staff_uncommon", rarity = ItemRarity.UNCOMMON, sockets = arrayOf(
        ItemSocket.RedSocket, ItemSocket.RedSocket
    ))
    /**
     * Rare has four red sockets, Uncommon two and Common an empty array, and the stat bonus list
     * stays at its empty default for all three.
     */
    object Rare : FireImbuedStaff("fire_imbued_staff_rare", rarity = ItemRarity.RARE, sockets = arrayOf(
        ItemSocket.RedSocket, ItemSocket.RedSocket, ItemSocket.RedSocket, ItemSocket.RedSocket
    ))
}
