/*
 * Sets out the Guard's Sword as sealed singleton variants on Item.Weapon.Sword, sharing tier II,
 * level 57 and damage 66. Rarity sets the number of red sockets: zero for common, one for uncommon
 * and two for rare. No variant here carries stat bonuses.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * Sealed, so it cannot be constructed directly. The shared sellPrice of 1010 is 2525 × 0.4.
 */
sealed class GuardsSword(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity,
) : Item.Weapon.Sword(
    name = "Guard's Sword",
    levelRequired = 57,
    tier = Tier.II,
    damage = 66,
    buyPrice = 2525,
    sellPrice = 1010,
    spriteName = "items_077",
    id = id,
    itemStatBonuses = itemStatBonuses,
    sockets = sockets,
    rarity = rarity,
) {

    object Common : GuardsSword(
        id = "guards_sword_common",
        itemStatBonuses = arrayOf<ItemStatBonus>(),
        sockets = arrayOf<ItemSocket>(),
        rarity = ItemRarity.COMMON,
    )

    object Uncommon : GuardsSword(
        id = "guards_sword_uncommon",
        itemStatBonuses = arrayOf<ItemStatBonus>(),
        sockets = arrayOf(
            ItemSocket.RedSocket,
        ),
        rarity = ItemRarity.UNCOMMON,
    )

    object Rare : GuardsSword(
        id = "guards_sword_rare",
        itemStatBonuses = arrayOf<ItemStatBonus>(),
        sockets = arrayOf(
            ItemSocket.RedSocket,
            ItemSocket.RedSocket,
        ),
        rarity = ItemRarity.RARE,
    )
}
