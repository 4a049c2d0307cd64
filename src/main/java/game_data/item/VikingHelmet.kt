/*
 * Defines the tier IV Viking Helmet as a sealed family of three singleton variants. They share
 * every constructor value passed to Item.Armor.Helmet and differ only in id, rarity and socket
 * list.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

sealed class VikingHelmet(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
): Item.Armor.Helmet(
    "Viking Helmet",
    96, Tier.IV,
    151,
    3738,
    1495,
"items_004",
    id,
    itemStatBonuses, sockets, rarity
) {
    /**
     * No variant adds stat bonuses, and socket count grows with rarity: none, then one blue, then
     * two blue.
     */
    object Common: VikingHelmet("viking_helmet_common", arrayOf(), arrayOf(), ItemRarity.COMMON)
    object Uncommon: VikingHelmet("viking_helmet_uncommon", arrayOf(), arrayOf(ItemSocket.BlueSocket), ItemRarity.UNCOMMON)
    object Rare: VikingHelmet("viking_helmet_rare", arrayOf(), arrayOf(ItemSocket.BlueSocket, ItemSocket.BlueSocket), ItemRarity.RARE)
}
