/*
 * The Torn Shirt is chest armor with one socketless Common variant and no stat bonuses.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * Chest receives id second and itemStatBonuses before sockets, with rarity passed last.
 */
sealed class TornShirt(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = emptyArray(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Armor.Chest(
    "Torn Shirt",
    id,
    1,
    Tier.I,
    17,
    31,
    1,
    "items_133",
    itemStatBonuses,
    sockets,
    rarity
) {

    object Common : TornShirt(
        id = "torn_shirt_common",
        sockets = emptyArray(),
        rarity = ItemRarity.COMMON
    )
}
