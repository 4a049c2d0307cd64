/*
 * Defines the Fire Sword, a tier IV sword weapon, as three sealed singleton variants that share
 * the values fixed in the Sword parent call and differ in id, rarity and sockets.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * Id goes in eighth, after the resource string, matching the Sword parent's positional order.
 */
sealed class FireSword(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Weapon.Sword(
    "Fire Sword",
    99,
    Tier.IV,
    108,
    7725,
    3090,
    "items_113",
    id,
    itemStatBonuses = itemStatBonuses,
    sockets = sockets,
    rarity = rarity,
) {
    object Common : FireSword("fire_sword_common", rarity = ItemRarity.COMMON, sockets = arrayOf())
    /**
     * Sword variants carry fewer sockets than the staves: one red socket for Uncommon and two for
     * Rare.
     */
    object Uncommon : FireSword("fire_sword_uncommon", rarity = ItemRarity.UNCOMMON, sockets = arrayOf(
        ItemSocket.RedSocket
    ))
    object Rare : FireSword("fire_sword_rare", rarity = ItemRarity.RARE, sockets = arrayOf(
        ItemSocket.RedSocket, ItemSocket.RedSocket
    ))
}
