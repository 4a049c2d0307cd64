/*
 * Defines the oak bow as a sealed class that passes level 49, tier II and damage 84 to
 * Item.Weapon.Bow. Its objects differ by id, rarity and red socket count, and the 850 sell price
 * is exactly 40% of the 2125 buy price.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

sealed class OakBow (
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity,
) : Item.Weapon.Bow (
    id = id,
    name  = "Oak Bow",
    levelRequired = 49,
    tier = Tier.II,
    damage = 84,
    buyPrice = 2125,
    sellPrice = 850,
    spriteName = "items_078",
    sockets = sockets,
    itemStatBonuses = itemStatBonuses,
    rarity = rarity,
) {

    object Common: OakBow(
        id = "oak_bow_common",
        rarity = ItemRarity.COMMON,
        itemStatBonuses = arrayOf(),
        sockets = arrayOf()
    )

    /**
     * Uncommon carries two red sockets.
     */
    object Uncommon: OakBow(
        id = "oak_bow_uncommon",
        rarity = ItemRarity.UNCOMMON,
        itemStatBonuses = arrayOf(),
        sockets = arrayOf(ItemSocket.RedSocket, ItemSocket.RedSocket),
    )

    /**
     * Rare carries four red sockets, so sockets run 0, 2, 4 from Common to Rare, the same ladder
     * the staff families use.
     */
    object Rare: OakBow(
        id = "oak_bow_rare",
        rarity = ItemRarity.RARE,
        itemStatBonuses = arrayOf(),
        sockets = arrayOf(ItemSocket.RedSocket, ItemSocket.RedSocket, ItemSocket.RedSocket, ItemSocket.RedSocket),
    )
}
