/*
 * Declares the tier I Squire Sword variants on Item.Weapon.Sword. Common has no sockets, Uncommon
 * has one red socket, and there is no Rare object.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * All values except id, bonuses, sockets and rarity are fixed here, so every variant shares them.
 */
sealed class SquireSword(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = emptyArray(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Weapon.Sword("Squire Sword", 12, Tier.I, 21, 348, 139, "items_059", id, itemStatBonuses, sockets, rarity = rarity) {

    object Common : SquireSword("squire_sword_common", emptyArray(), emptyArray(), ItemRarity.COMMON)
    object Uncommon : SquireSword("squire_sword_uncommon", emptyArray(), arrayOf(ItemSocket.RedSocket), ItemRarity.UNCOMMON)
}
