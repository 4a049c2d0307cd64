/*
 * Lists the Robes of Arcana tier III chest variants on Item.Armor.Chest. Each object passes no
 * stat bonuses, so the variants differ only in id, rarity and blue sockets.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

sealed class RobesOfArcana(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = emptyArray(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Armor.Chest("Robes of Arcana", id, 75, Tier.III, 554, 2163, 865, "items_024", itemStatBonuses, sockets, rarity) {

    object Common : RobesOfArcana("robes_of_arcana_common", emptyArray(), emptyArray(), ItemRarity.COMMON)
    object Uncommon : RobesOfArcana("robes_of_arcana_uncommon", emptyArray(), arrayOf(ItemSocket.BlueSocket), ItemRarity.UNCOMMON)
    /**
     * Rare carries two blue sockets, Uncommon one and Common none.
     */
    object Rare : RobesOfArcana("robes_of_arcana_rare", emptyArray(), arrayOf(ItemSocket.BlueSocket, ItemSocket.BlueSocket), ItemRarity.RARE)
}
