/*
 * The Staff of Light is a LightStaff weapon with Common, Uncommon and Rare singletons. All three
 * share one superclass call and differ in id, rarity and red socket count (zero, two, four),
 * following the Staff of Arcane Light layout.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * Positional order for LightStaff puts sockets before itemStatBonuses, and rarity is passed by
 * name.
 */
sealed class StaffOfLight(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = emptyArray(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Weapon.LightStaff(
        "Staff of Light",
        id,
        28,
        Tier.I,
        925,
        370,
        "items_057",
        44,
        sockets,
        itemStatBonuses,
        rarity = rarity
    ) {
    object Common : StaffOfLight(
        id = "staff_of_light_common",
        sockets = emptyArray(),
        rarity = ItemRarity.COMMON
    )

    object Uncommon : StaffOfLight(
        id = "staff_of_light_uncommon",
        sockets = arrayOf(ItemSocket.RedSocket, ItemSocket.RedSocket),
        rarity = ItemRarity.UNCOMMON
    )

    /**
     * The highest variant has four red sockets and, like the others, no stat bonuses.
     */
    object Rare : StaffOfLight(
        id = "staff_of_light_rare",
        sockets = arrayOf(ItemSocket.RedSocket, ItemSocket.RedSocket, ItemSocket.RedSocket, ItemSocket.RedSocket),
        rarity = ItemRarity.RARE
    )
}
