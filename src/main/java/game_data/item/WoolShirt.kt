/*
 * Defines the tier I Wool Shirt as a sealed family with two variants that share every other value.
 * The common variant has no sockets and the uncommon one has a single blue socket.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

sealed class WoolShirt(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity,
): Item.Armor.Chest(
    "Wool Shirt",
    id,
    4, Tier.I,
    38,
    59,
    24,
    "items_013",
    itemStatBonuses,
    sockets,
    rarity
) {
    object Common: WoolShirt("wool_shirt_common", arrayOf(), arrayOf(), ItemRarity.COMMON)
    object Uncommon: WoolShirt("wool_shirt_uncommon", arrayOf(), arrayOf(ItemSocket.BlueSocket), ItemRarity.UNCOMMON)
}
