/*
 * Defines the Cursed Sword as a sword weapon with three singleton variants that share the values
 * fixed in the Sword parent call and differ in id, rarity and sockets.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * The Sword parent takes id as a positional argument after the resource string rather than second,
 * and takes no named damage argument.
 */
sealed class CursedSword(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Weapon.Sword(
    "Cursed Sword",
    85,
    Tier.IV,
    94,
    5575,
    2230,
    "items_101",
    id,
    itemStatBonuses = itemStatBonuses,
    sockets = sockets,
    rarity = rarity
) {
    object Common : CursedSword("cursed_sword_common", rarity = ItemRarity.COMMON, sockets = arrayOf())
    object Uncommon : CursedSword("cursed_sword_uncommon", rarity = ItemRarity.UNCOMMON, sockets = arrayOf(
        ItemSocket.RedSocket
    ))
    object Rare : CursedSword("cursed_sword_rare", rarity = ItemRarity.RARE, sockets = arrayOf(
        ItemSocket.RedSocket, ItemSocket.RedSocket
    ))
}
