/*
 * Defines the Ritual Tunic chest armor variants. The sealed class forwards the name, tier II and
 * numeric values to Item.Armor.Chest, with rarity given positionally as the last argument. The
 * objects vary only in id, blue socket count and rarity.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

sealed class RitualTunic(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = emptyArray(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Armor.Chest("Ritual Tunic", id, 54, Tier.II, 401, 1213, 485, "items_021", itemStatBonuses, sockets, rarity) {

    object Common : RitualTunic("ritual_tunic_common", emptyArray(), emptyArray(), ItemRarity.COMMON)
    /**
     * Uncommon gets one blue socket and Rare gets two.
     */
    object Uncommon : RitualTunic("ritual_tunic_uncommon", emptyArray(), arrayOf(ItemSocket.BlueSocket), ItemRarity.UNCOMMON)
    object Rare : RitualTunic("ritual_tunic_rare", emptyArray(), arrayOf(ItemSocket.BlueSocket, ItemSocket.BlueSocket), ItemRarity.RARE)
}
