/*
 * The Staff of Fire is a FireStaff weapon built the same way as the Staff of Beholder, with its
 * own fixed values and Common and Uncommon variants.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * Neither object overrides the empty itemStatBonuses default, so both carry no stat bonuses.
 */
sealed class StaffOfFire(
        id: String,
        itemStatBonuses: Array<ItemStatBonus> = emptyArray(),
        sockets: Array<ItemSocket>,
        rarity: ItemRarity
) : Item.Weapon.FireStaff(
        "Staff of Fire",
        id,
        8,
        Tier.I,
        218,
        87,
        "items_058",
        21,
        sockets,
        itemStatBonuses,
        rarity = rarity
) {
    object Common : StaffOfFire(
            id = "staff_of_fire_common",
            sockets = emptyArray(),
            rarity = ItemRarity.COMMON
    )

    /**
     * Adds only two red sockets and keeps every other value from the shared call.
     */
    object Uncommon : StaffOfFire(
            id = "staff_of_fire_uncommon",
            sockets = arrayOf(ItemSocket.RedSocket, ItemSocket.RedSocket),
            rarity = ItemRarity.UNCOMMON
    )
}
