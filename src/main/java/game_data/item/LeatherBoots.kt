/*
 * Declares leather boots as a sealed class that forwards shared values (level 37, tier II, defence
 * 84) to Item.Armor.Boots, so each nested object supplies only its id, rarity and sockets.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

sealed class LeatherBoots(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity,
) : Item.Armor.Boots(
    name = "Leather Boots",
    id = id,
    levelRequired = 37,
    tier = Tier.II,
    defenceBonus = 84,
    buyPrice = 763,
    sellPrice = 305,
    spriteName = "items_029",
    rarity = rarity,
    itemStatBonuses = itemStatBonuses,
    sockets = sockets,
) {

    object Common : LeatherBoots(
        id = "leather_boots_common",
        rarity = ItemRarity.COMMON,
        itemStatBonuses = arrayOf(),
        sockets = arrayOf()
    )

    /**
     * This family has no Uncommon object; Rare goes straight to two blue sockets and still carries
     * no stat bonuses.
     */
    object Rare : LeatherBoots(
        id = "leather_boots_rare",
        rarity = ItemRarity.RARE,
        itemStatBonuses = arrayOf(),
        sockets = arrayOf(ItemSocket.BlueSocket, ItemSocket.BlueSocket)
    )
}
