/*
 * Swift Leather Boots are boots armor in which even the Common variant carries a SPEED bonus of
 * 0.2. The Rare variant raises that bonus and adds sockets.
 */
package game_data.item

import game_data.item.utils.ItemBonusField
import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * Boots takes rarity before itemStatBonuses and sockets, an order unlike the other armor here.
 */
sealed class SwiftLeatherBoots(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = emptyArray(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Armor.Boots(
        "Swift Leather Boots",
        id,
        48,
        Tier.II,
        76,
        1038,
        415,
        "items_034",
        rarity,
        itemStatBonuses,
        sockets
    ) {
    object Common : SwiftLeatherBoots(
        id = "swift_leather_boots_common",
        itemStatBonuses = arrayOf(ItemStatBonus(ItemBonusField.SPEED, 0.2f)),
        sockets = emptyArray(),
        rarity = ItemRarity.COMMON
    )

    /**
     * Raises SPEED to 0.5 and adds two blue sockets. Its id ends in _speed, and lookups must match
     * that exact string.
     */
    object Rare : SwiftLeatherBoots(
        id = "swift_leather_boots_rare_speed",
        itemStatBonuses = arrayOf(ItemStatBonus(ItemBonusField.SPEED, 0.5f)),
        sockets = arrayOf(ItemSocket.BlueSocket, ItemSocket.BlueSocket),
        rarity = ItemRarity.RARE
    )
}
