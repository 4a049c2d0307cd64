/*
 * Builds the Hollow Silver Shield as sealed singleton variants on Item.Shield, sharing tier IV,
 * level 85 and block defence 750. Sockets are added by rarity, and the rare variant mixes socket
 * colours.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * The level requirement goes through the shield constructor's level parameter. The sellPrice is
 * 5575 × 0.4 = 2230.
 */
sealed class HollowSilverShield(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity,
) : Item.Shield(
    name = "Hollow Silver Shield",
    id = id,
    level = 85,
    tier = Tier.IV,
    buyPrice = 5575,
    sellPrice = 2230,
    spriteName = "items_043",
    blockDefence = 750,
    itemStatBonuses = itemStatBonuses,
    sockets = sockets,
    rarity = rarity,
) {

    object Common : HollowSilverShield(
        id = "hollow_silver_shield_common",
        itemStatBonuses = arrayOf<ItemStatBonus>(),
        sockets = arrayOf<ItemSocket>(),
        rarity = ItemRarity.COMMON,
    )

    object Uncommon : HollowSilverShield(
        id = "hollow_silver_shield_uncommon",
        itemStatBonuses = arrayOf<ItemStatBonus>(),
        sockets = arrayOf(
            ItemSocket.BlueSocket,
        ),
        rarity = ItemRarity.UNCOMMON,
    )

    /**
     * The array keeps its listed order, blue first and then red.
     */
    object Rare : HollowSilverShield(
        id = "hollow_silver_shield_rare",
        itemStatBonuses = arrayOf<ItemStatBonus>(),
        sockets = arrayOf(
            ItemSocket.BlueSocket,
            ItemSocket.RedSocket,
        ),
        rarity = ItemRarity.RARE,
    )
}
