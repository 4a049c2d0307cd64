/*
 * Models a tier IV fire staff (level 96, damage 138) as a sealed class over Item.Weapon.FireStaff.
 * Its three singleton objects share every stat and scale only in red sockets as rarity rises.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

sealed class MountainFireImbuedStaff(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity,
) : Item.Weapon.FireStaff (
    id = id,
    name = "Mountain Imbued Staff",
    levelRequired = 96,
    tier = Tier.IV,
    damage = 138,
    buyPrice = 7350,
    sellPrice = 2940,
    spriteName = "items_112",
    sockets = sockets,
    itemStatBonuses = itemStatBonuses,
    rarity = rarity,
) {

    /**
     * Common has no sockets, so the socket count runs 0, 2, 4 across the three objects.
     */
    object Common : MountainFireImbuedStaff(
        id = "mountain_fire_imbued_staff_common",
        rarity = ItemRarity.COMMON,
        itemStatBonuses = arrayOf(),
        sockets = arrayOf()
    )

    object Uncommon : MountainFireImbuedStaff(
        id = "mountain_fire_imbued_staff_uncommon",
        rarity = ItemRarity.UNCOMMON,
        itemStatBonuses = arrayOf(),
        sockets = arrayOf(ItemSocket.RedSocket, ItemSocket.RedSocket),
    )

    /**
     * Rare doubles Uncommon's two sockets to four red ones, the most of any variant in this
     * family.
     */
    object Rare : MountainFireImbuedStaff(
        id = "mountain_fire_imbued_staff_rare",
        rarity = ItemRarity.RARE,
        itemStatBonuses = arrayOf(),
        sockets = arrayOf(ItemSocket.RedSocket, ItemSocket.RedSocket, ItemSocket.RedSocket, ItemSocket.RedSocket)
    )
}
