package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * The sellPrice of 47 is 118 × 0.4 = 47.2 with the fraction dropped.
 */
sealed class Knife(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity,
) : Item.Weapon.Sword (
    name = "Knife",
    levelRequired = 4,
    tier = Tier.I,
    damage = 12,
    buyPrice = 118,
    sellPrice = 47,
    spriteName = "items_053",
    id = id,
    itemStatBonuses = itemStatBonuses,
    sockets = sockets,
    rarity = rarity,
) {

    object Common : Knife(
        id = "knife_common",
        itemStatBonuses = arrayOf<ItemStatBonus>(),
        sockets = arrayOf<ItemSocket>(),
        rarity = ItemRarity.COMMON,
    )

    /**
     * Adds one red socket. No rare variant is declared.
     */
    object Uncommon : Knife(
        id = "knife_uncommon",
        itemStatBonuses = arrayOf<ItemStatBonus>(),
        sockets = arrayOf(
            ItemSocket.RedSocket,
        ),
        rarity = ItemRarity.UNCOMMON,
    )
}
