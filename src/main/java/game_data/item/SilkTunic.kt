/*
 * Defines Silk Tunic chest armor with just two variants, Common and Uncommon. No Rare object
 * exists, so a when over this sealed class has only these two cases to cover.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

sealed class SilkTunic(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = emptyArray(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Armor.Chest("Silk Tunic", id, 32, Tier.II, 242, 638, 255, "items_017", itemStatBonuses, sockets, rarity) {

    object Common : SilkTunic("silk_tunic_common", emptyArray(), emptyArray(), ItemRarity.COMMON)
    object Uncommon : SilkTunic("silk_tunic_uncommon", emptyArray(), arrayOf(ItemSocket.BlueSocket), ItemRarity.UNCOMMON)
}
