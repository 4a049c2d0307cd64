/*
 * Defines the Ebon Bow, a tier II bow weapon, as sealed singleton variants that share every value
 * passed to the Bow parent and differ only by id, rarity and sockets.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

sealed class EbonBow(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Weapon.Bow(
    "Ebon Bow",
    id,
    30,
    Tier.II,
    57,
    1175,
    470,
    "items_066",
    itemStatBonuses = itemStatBonuses,
    sockets = sockets,
    rarity = rarity
) {
    object Common : EbonBow("ebon_bow_common", rarity = ItemRarity.COMMON, sockets = arrayOf())
    object Uncommon : EbonBow("ebon_bow_uncommon", rarity = ItemRarity.UNCOMMON, sockets = arrayOf(
        ItemSocket.RedSocket, ItemSocket.RedSocket
    ))
    /**
     * Rare doubles the Uncommon socket count, with four red sockets against two, while Common has
     * none.
     */
    object Rare : EbonBow("ebon_bow_rare", rarity = ItemRarity.RARE, sockets = arrayOf(
        ItemSocket.RedSocket, ItemSocket.RedSocket, ItemSocket.RedSocket, ItemSocket.RedSocket
    ))
}
