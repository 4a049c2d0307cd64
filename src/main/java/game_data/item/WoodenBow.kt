/*
 * Defines the tier I Wooden Bow as a sealed family of singleton variants. All of them share the
 * name, level 14, damage, prices and sprite, and differ only in id, rarity and how many red
 * sockets they carry.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

sealed class WoodenBow(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity,
): Item.Weapon.Bow(
    name = "Wooden Bow",
    id = id,
    levelRequired = 14,
    tier = Tier.I,
    damage = 33,
    buyPrice = 424,
    sellPrice = 170,
    spriteName = "items_060",
    itemStatBonuses = itemStatBonuses,
    sockets = sockets,
    rarity = rarity,
) {
    object Common: WoodenBow("wooden_bow_common", arrayOf(), arrayOf(), ItemRarity.COMMON)
    object Uncommon: WoodenBow("wooden_bow_uncommon", arrayOf(), arrayOf(ItemSocket.RedSocket, ItemSocket.RedSocket), ItemRarity.UNCOMMON)
    /**
     * Socket count doubles with rarity: none, then two, then four red sockets.
     */
    object Rare: WoodenBow("wooden_bow_rare", arrayOf(), arrayOf(ItemSocket.RedSocket, ItemSocket.RedSocket, ItemSocket.RedSocket, ItemSocket.RedSocket), ItemRarity.RARE)
}
