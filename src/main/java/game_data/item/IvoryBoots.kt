/*
 * Declares the Ivory Boots, tier IV boots needing level 90 with defence 201, as sealed singleton
 * variants passed to Item.Armor.Boots. Rarity adds blue sockets: none for common, one for uncommon
 * and two for rare. No variant has stat bonuses.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * The sellPrice of 1215 is 3038 × 0.4 = 1215.2 with the fraction dropped. Arguments are named, so
 * passing rarity before sockets changes nothing.
 */
sealed class IvoryBoots(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity,
) : Item.Armor.Boots(
    name = "Ivory Boots",
    id = id,
    levelRequired = 90,
    tier = Tier.IV,
    defenceBonus = 201,
    buyPrice = 3038,
    sellPrice = 1215,
    spriteName = "items_038",
    rarity = rarity,
    itemStatBonuses = itemStatBonuses,
    sockets = sockets,
) {

    object Common : IvoryBoots(
        id = "ivory_boots_common",
        itemStatBonuses = arrayOf<ItemStatBonus>(),
        sockets = arrayOf<ItemSocket>(),
        rarity = ItemRarity.COMMON,
    )

    object Uncommon : IvoryBoots(
        id = "ivory_boots_uncommon",
        itemStatBonuses = arrayOf<ItemStatBonus>(),
        sockets = arrayOf(
            ItemSocket.BlueSocket,
        ),
        rarity = ItemRarity.UNCOMMON,
    )

    object Rare : IvoryBoots(
        id = "ivory_boots_rare",
        itemStatBonuses = arrayOf<ItemStatBonus>(),
        sockets = arrayOf(
            ItemSocket.BlueSocket,
            ItemSocket.BlueSocket,
        ),
        rarity = ItemRarity.RARE,
    )
}
