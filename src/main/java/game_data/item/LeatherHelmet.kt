package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * Base stats are fixed here. Common is the sole variant and has no sockets or bonuses.
 */
sealed class LeatherHelmet(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity,
) : Item.Armor.Helmet(
    name = "Leather Helmet",
    levelRequired = 17,
    tier = Tier.I,
    defenceBonus = 28,
    buyPrice = 276,
    sellPrice = 111,
    spriteName = "items_000",
    id = id,
    itemStatBonuses = itemStatBonuses,
    sockets = sockets,
    rarity = rarity,
) {

    object Common : LeatherHelmet(
        id = "leather_helmet_common",
        rarity = ItemRarity.COMMON,
        itemStatBonuses = arrayOf(),
        sockets = arrayOf()
    )
}
