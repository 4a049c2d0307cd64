/*
 * Defines the Staff of Arcane Light as a LightStaff weapon. Each rarity is a singleton object that
 * supplies only its id, sockets and rarity, and socket count grows with rarity: none, two red,
 * then four red.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * Arguments to LightStaff are positional, with sockets placed before itemStatBonuses. The
 * itemStatBonuses default stays empty, since no variant here overrides it.
 */
sealed class StaffOfArcaneLight(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = emptyArray(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Weapon.LightStaff(
        "Staff of Arcane Light",
        id,
        98,
        Tier.IV,
        7600,
        3040,
        "items_111",
        127,
        sockets,
        itemStatBonuses,
        rarity = rarity
    ) {
    object Common : StaffOfArcaneLight(
        id = "staff_of_arcane_light_common",
        sockets = emptyArray(),
        rarity = ItemRarity.COMMON
    )

    object Uncommon : StaffOfArcaneLight(
        id = "staff_of_arcane_light_uncommon",
        sockets = arrayOf(ItemSocket.RedSocket, ItemSocket.RedSocket),
        rarity = ItemRarity.UNCOMMON
    )

    object Rare : StaffOfArcaneLight(
        id = "staff_of_arcane_light_rare",
        sockets = arrayOf(ItemSocket.RedSocket, ItemSocket.RedSocket, ItemSocket.RedSocket, ItemSocket.RedSocket),
        rarity = ItemRarity.RARE
    )
}
