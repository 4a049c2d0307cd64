/*
 * Holds the Ivory Helmet, a tier III helmet for level 66 with defence 104, as a sealed class
 * passed to Item.Armor.Helmet. Its price pair 1825 and 730 keeps the 0.4 sell ratio.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

sealed class IvoryHelmet(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity,
) : Item.Armor.Helmet(
    name = "Ivory Helmet",
    levelRequired = 66,
    tier = Tier.III,
    defenceBonus = 104,
    buyPrice = 1825,
    sellPrice = 730,
    spriteName = "items_010",
    id = id,
    itemStatBonuses = itemStatBonuses,
    sockets = sockets,
    rarity = rarity,
) {

    /**
     * The only variant declared: common, with no sockets or bonuses.
     */
    object Common : IvoryHelmet(
        id = "ivory_helmet_common",
        itemStatBonuses = arrayOf<ItemStatBonus>(),
        sockets = arrayOf<ItemSocket>(),
        rarity = ItemRarity.COMMON,
    )
}
