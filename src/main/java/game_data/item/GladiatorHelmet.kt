/*
 * Groups the Gladiator Helmet variants, which share tier IV, level 85 and defence 128, and passes
 * those values to Item.Armor.Helmet. A variant changes only its id, its rarity and how many blue
 * sockets it has. That count grows from none at common to two at rare.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * Sealed, so only the objects below are used as instances. Here sellPrice is 40% of buyPrice: 2425
 * × 0.4 = 970.
 */
sealed class GladiatorHelmet(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity,
) : Item.Armor.Helmet(
    name= "Gladiator Helmet",
    levelRequired = 85,
    tier = Tier.IV,
    defenceBonus = 128,
    buyPrice = 2425,
    sellPrice = 970,
    spriteName = "items_003",
    id = id,
    itemStatBonuses = itemStatBonuses,
    sockets = sockets,
    rarity = rarity,
) {

    /**
     * The baseline variant has no sockets and no stat bonuses.
     */
    object Common : GladiatorHelmet(
        id = "gladiator_helmet_common",
        itemStatBonuses = arrayOf<ItemStatBonus>(),
        sockets = arrayOf<ItemSocket>(),
        rarity = ItemRarity.COMMON,
    )

    object Uncommon : GladiatorHelmet(
        id = "gladiator_helmet_uncommon",
        itemStatBonuses = arrayOf<ItemStatBonus>(),
        sockets = arrayOf(
            ItemSocket.BlueSocket,
        ),
        rarity = ItemRarity.UNCOMMON,
    )

    object Rare : GladiatorHelmet(
        id = "gladiator_helmet_rare",
        itemStatBonuses = arrayOf<ItemStatBonus>(),
        sockets = arrayOf(
            ItemSocket.BlueSocket,
            ItemSocket.BlueSocket
        ),
        rarity = ItemRarity.RARE,
    )
}
