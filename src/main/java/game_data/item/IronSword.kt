package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * The sellPrice of 380 equals buyPrice 950 × 0.4.
 */
sealed class IronSword(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity,
) : Item.Weapon.Sword(
    name = "Iron Sword",
    levelRequired = 29,
    tier = Tier.I,
    damage = 38,
    buyPrice = 950,
    sellPrice = 380,
    spriteName = "items_065",
    id = id,
    itemStatBonuses = itemStatBonuses,
    sockets = sockets,
    rarity = rarity,
) {

    object Common : IronSword(
        id = "iron_sword_common",
        itemStatBonuses = arrayOf<ItemStatBonus>(),
        sockets = arrayOf<ItemSocket>(),
        rarity = ItemRarity.COMMON,
    )

    object Uncommon : IronSword(
        id = "iron_sword_uncommon",
        itemStatBonuses = arrayOf<ItemStatBonus>(),
        sockets = arrayOf(
            ItemSocket.RedSocket,
        ),
        rarity = ItemRarity.UNCOMMON,
    )

    object Rare : IronSword(
        id = "iron_sword_rare",
        itemStatBonuses = arrayOf<ItemStatBonus>(),
        sockets = arrayOf(
            ItemSocket.RedSocket,
            ItemSocket.RedSocket,
        ),
        rarity = ItemRarity.RARE,
    )
}
