/*
 * Declares Silver Armor as a tier III chest with a single Common variant that has no sockets and
 * no stat bonuses. The sealed class holds all the shared values passed to Item.Armor.Chest.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

sealed class SilverArmor(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = emptyArray(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Armor.Chest("Silver Armor", id, 63, Tier.III, 467, 1713, 685, "items_025", itemStatBonuses, sockets, rarity) {

    object Common : SilverArmor("silver_armor_common", emptyArray(), emptyArray(), ItemRarity.COMMON)
}
