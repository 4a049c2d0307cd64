/*
 * Declares tier IV paladin chest armor (level 97, defence 713) as a sealed class over
 * Item.Armor.Chest. Its three singleton objects add blue sockets by rarity and carry no stat
 * bonuses.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

sealed class PaladinArmor(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity,
) : Item.Armor.Chest(
    name = "Paladin Armor",
    id = id,
    levelRequired = 97,
    tier = Tier.IV,
    defenceBonus = 713,
    buyPrice = 3738,
    sellPrice = 1495,
    spriteName = "items_020",
    itemStatBonuses = itemStatBonuses,
    sockets = sockets,
    rarity = rarity,
) {

    object Common : PaladinArmor(
        id = "paladin_armor_common",
        rarity = ItemRarity.COMMON,
        itemStatBonuses = arrayOf(),
        sockets = arrayOf()
    )

    /**
     * Uncommon has one blue socket.
     */
    object Uncommon : PaladinArmor(
        id = "paladin_armor_uncommon",
        rarity = ItemRarity.UNCOMMON,
        itemStatBonuses = arrayOf(),
        sockets = arrayOf(ItemSocket.BlueSocket)
    )

    /**
     * Rare has two blue sockets, which gives a 0, 1, 2 progression across Common, Uncommon and
     * Rare, as with LeatherArmor.
     */
    object Rare : PaladinArmor(
        id = "paladin_armor_rare",
        rarity = ItemRarity.RARE,
        itemStatBonuses = arrayOf(),
        sockets = arrayOf(ItemSocket.BlueSocket, ItemSocket.BlueSocket)
    )
}
