/*
 * The Staff of Beholder is a FireStaff weapon whose variants share every value fixed in the
 * superclass call. They differ only in id, sockets and rarity: Common has no sockets and Uncommon
 * has two red ones.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * In the positional FireStaff arguments, sockets come before itemStatBonuses, matching the
 * LightStaff items.
 */
sealed class StaffOfBeholder(
        id: String,
        itemStatBonuses: Array<ItemStatBonus> = emptyArray(),
        sockets: Array<ItemSocket>,
        rarity: ItemRarity
) : Item.Weapon.FireStaff(
        "Staff of Beholder",
        id,
        33,
        Tier.II,
        1325,
        530,
        "items_082",
        55,
        sockets,
        itemStatBonuses,
        rarity = rarity
) {
        object Common : StaffOfBeholder(
                id = "staff_of_beholder_common",
                sockets = emptyArray(),
                rarity = ItemRarity.COMMON
        )

        object Uncommon : StaffOfBeholder(
                id = "staff_of_beholder_uncommon",
                sockets = arrayOf(ItemSocket.RedSocket, ItemSocket.RedSocket),
                rarity = ItemRarity.UNCOMMON
        )
}
