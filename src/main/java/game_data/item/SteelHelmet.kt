/*
 * The Steel Helmet is helmet armor with a socketless Common and an Uncommon that carries one blue
 * socket.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * Helmet takes id after the fixed values and itemStatBonuses before sockets, unlike the staff
 * weapons. Positional arguments must follow this constructor's order.
 */
sealed class SteelHelmet(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = emptyArray(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Armor.Helmet(
    "Steel Helmet",
    37,
    Tier.II,
    59,
    763,
    305,
    "items_009",
    id,
    itemStatBonuses,
    sockets,
    rarity
) {
    object Common : SteelHelmet(
        id = "steel_helmet_common",
        sockets = emptyArray(),
        rarity = ItemRarity.COMMON
    )

    object Uncommon : SteelHelmet(
        id = "steel_helmet_uncommon",
        sockets = arrayOf(ItemSocket.BlueSocket),
        rarity = ItemRarity.UNCOMMON
    )
}
