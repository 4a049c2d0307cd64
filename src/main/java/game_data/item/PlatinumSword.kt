/*
 * Declares the Platinum Sword variants as singletons extending Item.Weapon.Sword. That constructor
 * takes the id after the numeric stats and icon key, and the bonuses before the sockets, which is
 * a different order from the staff classes.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

sealed class PlatinumSword(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = emptyArray(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Weapon.Sword("Platinum Sword", 71, Tier.III, 80, 4025, 1610, "items_095", id, itemStatBonuses, sockets, rarity = rarity) {

    object Common : PlatinumSword("platinum_sword_common", emptyArray(), emptyArray(), ItemRarity.COMMON)
    /**
     * Uncommon has only one red socket; the Rare variant adds a second.
     */
    object Uncommon : PlatinumSword("platinum_sword_uncommon", emptyArray(), arrayOf(ItemSocket.RedSocket), ItemRarity.UNCOMMON)
    object Rare : PlatinumSword("platinum_sword_rare", emptyArray(), arrayOf(ItemSocket.RedSocket, ItemSocket.RedSocket), ItemRarity.RARE)
}
