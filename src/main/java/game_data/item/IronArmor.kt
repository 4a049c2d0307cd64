/*
 * Describes Iron Armor, a tier II chest piece for level 42 with defence 314, as sealed singleton
 * variants passed to Item.Armor.Chest. Only common and rare variants are declared. They carry no
 * sockets and two blue sockets respectively.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * The sellPrice of 355 is 888 × 0.4 = 355.2 with the fraction dropped.
 */
sealed class IronArmor(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity,
) : Item.Armor.Chest(
    name = "Iron Armor",
    id = id,
    levelRequired = 42,
    tier = Tier.II,
    defenceBonus = 314,
    buyPrice = 888,
    sellPrice = 355,
    spriteName = "items_018",
    itemStatBonuses = itemStatBonuses,
    sockets = sockets,
    rarity = rarity,
) {

    object Common : IronArmor(
        id = "iron_armor_common",
        itemStatBonuses = arrayOf<ItemStatBonus>(),
        sockets = arrayOf<ItemSocket>(),
        rarity = ItemRarity.COMMON,
    )

    object Rare : IronArmor(
        id = "iron_armor_rare",
        itemStatBonuses = arrayOf<ItemStatBonus>(),
        sockets = arrayOf(
            ItemSocket.BlueSocket,
            ItemSocket.BlueSocket,
        ),
        rarity = ItemRarity.RARE,
    )
}
