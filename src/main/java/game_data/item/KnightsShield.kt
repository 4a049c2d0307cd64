/*
 * Presents the Knight's Shield, tier III with level 74 and block defence 654, as sealed singleton
 * variants passed to Item.Shield.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * As with the Hollow Silver Shield, the level requirement goes through the level parameter. The
 * sellPrice of 1700 is 4250 × 0.4.
 */
sealed class KnightsShield(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity,
) : Item.Shield(
    name = "Knight's Shield",
    id = id,
    level = 74,
    tier = Tier.III,
    buyPrice = 4250,
    sellPrice = 1700,
    spriteName = "items_042",
    blockDefence = 654,
    itemStatBonuses = itemStatBonuses,
    sockets = sockets,
    rarity = rarity,
) {

    object Common : KnightsShield(
        id = "knights_shield_common",
        itemStatBonuses = arrayOf<ItemStatBonus>(),
        sockets = arrayOf<ItemSocket>(),
        rarity = ItemRarity.COMMON,
    )

    /**
     * One blue socket. Common and uncommon are the only variants declared.
     */
    object Uncommon : KnightsShield(
        id = "knights_shield_uncommon",
        itemStatBonuses = arrayOf<ItemStatBonus>(),
        sockets = arrayOf(
            ItemSocket.BlueSocket,
        ),
        rarity = ItemRarity.UNCOMMON,
    )
}
