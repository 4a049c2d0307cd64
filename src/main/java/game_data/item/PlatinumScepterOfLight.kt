/*
 * Lists the Platinum Scepter of Light variants as singletons under Item.Weapon.LightStaff. The
 * name, tier, numeric stats and icon key are fixed in the superclass call, and each object
 * supplies only its id, sockets and rarity.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

sealed class PlatinumScepterOfLight(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = emptyArray(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Weapon.LightStaff("Platinum Scepter of Light", id, 70, Tier.III, 3950, 1580, "items_093", 93, sockets, itemStatBonuses, rarity = rarity)
{

    object Common : PlatinumScepterOfLight("platinum_scepter_of_light_common", emptyArray(), emptyArray(), ItemRarity.COMMON)
    /**
     * Uncommon gets two red sockets, Rare gets four and Common gets none.
     */
    object Uncommon : PlatinumScepterOfLight("platinum_scepter_of_light_uncommon", emptyArray(), arrayOf(ItemSocket.RedSocket, ItemSocket.RedSocket), ItemRarity.UNCOMMON)
    object Rare : PlatinumScepterOfLight("platinum_scepter_of_light_rare", emptyArray(), arrayOf(ItemSocket.RedSocket, ItemSocket.RedSocket, ItemSocket.RedSocket, ItemSocket.RedSocket), ItemRarity.RARE)
}
