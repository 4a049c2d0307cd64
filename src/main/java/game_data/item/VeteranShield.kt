/*
 * The Veteran Shield is shield equipment with Common, Uncommon and Rare variants. They differ only
 * in sockets: none, then one blue, then one blue plus one red.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * Shield receives its fixed values positionally and the rest by name, including a blockDefence of
 * 845. No variant sets itemStatBonuses.
 */
sealed class VeteranShield(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = emptyArray(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Shield(
        "Veteran Shield",
        id,
        7350,
        2940,
        "items_044",
        96,
        Tier.IV,
        blockDefence = 845,
        itemStatBonuses = itemStatBonuses,
        sockets = sockets,
        rarity = rarity
    ) {
    object Common : VeteranShield(
        id = "veteran_shield_common",
        sockets = emptyArray(),
        rarity = ItemRarity.COMMON
    )

    object Uncommon : VeteranShield(
        id = "veteran_shield_uncommon",
        sockets = arrayOf(ItemSocket.BlueSocket),
        rarity = ItemRarity.UNCOMMON
    )

    object Rare : VeteranShield(
        id = "veteran_shield_rare",
        sockets = arrayOf(ItemSocket.BlueSocket, ItemSocket.RedSocket),
        rarity = ItemRarity.RARE
    )
}
