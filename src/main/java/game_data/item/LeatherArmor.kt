/*
 * Defines leather chest armor as a sealed class that passes one fixed set of stats (level 22, tier
 * I, defence 169) to Item.Armor.Chest. Its singleton objects differ only in id, rarity and
 * sockets.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

sealed class LeatherArmor(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity,
) : Item.Armor.Chest(
    name = "Leather Armor",
    id = id,
    levelRequired = 22,
    tier = Tier.I,
    defenceBonus = 169,
    buyPrice = 388,
    sellPrice = 155,
    spriteName = "items_015",
    itemStatBonuses = itemStatBonuses,
    sockets = sockets,
    rarity = rarity,
) {

    object Common : LeatherArmor(
        id = "leather_armor_common",
        rarity = ItemRarity.COMMON,
        itemStatBonuses = arrayOf(),
        sockets = arrayOf()
    )

    /**
     * Uncommon adds a single blue socket that Common lacks, and still carries no stat bonuses.
     */
    object Uncommon : LeatherArmor(
        id = "leather_armor_uncommon",
        rarity = ItemRarity.UNCOMMON,
        itemStatBonuses = arrayOf(),
        sockets = arrayOf(ItemSocket.BlueSocket)
    )
}
