/*
 * Lays out the Iron Reflex Bow variants: tier III, level 62 and damage 104, passed to
 * Item.Weapon.Bow. The red socket count doubles with each rarity step after common, from none to
 * two for uncommon and four for rare. No variant has stat bonuses.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * The sellPrice of 1340 is 3350 × 0.4. Ids follow the iron_reflex_bow_ plus rarity pattern.
 */
sealed class IronReflexBox(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity,
) : Item.Weapon.Bow(
    name = "Iron Reflex Bow",
    id = id,
    levelRequired = 62,
    tier = Tier.III,
    damage = 104,
    buyPrice = 3350,
    sellPrice = 1340,
    spriteName = "items_090",
    sockets = sockets,
    itemStatBonuses = itemStatBonuses,
    rarity = rarity,
) {

    object Common : IronReflexBox(
        id = "iron_reflex_bow_common",
        itemStatBonuses = arrayOf<ItemStatBonus>(),
        sockets = arrayOf<ItemSocket>(),
        rarity = ItemRarity.COMMON,
    )

    object Uncommon : IronReflexBox(
        id = "iron_reflex_bow_uncommon",
        itemStatBonuses = arrayOf<ItemStatBonus>(),
        sockets = arrayOf(
            ItemSocket.RedSocket,
            ItemSocket.RedSocket,
        ),
        rarity = ItemRarity.UNCOMMON,
    )

    /**
     * Four red sockets, the most any variant in these files carries.
     */
    object Rare : IronReflexBox(
        id = "iron_reflex_bow_rare",
        itemStatBonuses = arrayOf<ItemStatBonus>(),
        sockets = arrayOf(
            ItemSocket.RedSocket,
            ItemSocket.RedSocket,
            ItemSocket.RedSocket,
            ItemSocket.RedSocket,
        ),
        rarity = ItemRarity.RARE,
    )
}
