/*
 * Defines tier I Wool Boots with one common, socketless variant. Rarity is passed before bonuses
 * and sockets here, following the positional parameter order of Item.Armor.Boots.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

sealed class WoolBoots(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity,
) : Item.Armor.Boots(
    "Wool Boots",
    id,
    8, Tier.I,
    20,
    109,
    44,
    "items_028",
    rarity,
    itemStatBonuses, sockets
) {
    object Common: WoolBoots("wool_boots_common", arrayOf(), arrayOf(), ItemRarity.COMMON)
}
