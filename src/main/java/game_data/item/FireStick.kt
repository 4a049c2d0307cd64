package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * Stat bonuses come before sockets and have a default, so variants must pass sockets and rarity by
 * name to skip them.
 */
sealed class FireStick(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Weapon.FireStaff(
    "Fire Stick",
    id,
    4,
    Tier.I,
    118,
    47,
    "items_052",
    itemStatBonuses = itemStatBonuses,
    sockets = sockets,
    rarity = rarity,
    damage = 16
) {
    object Common : FireStick("fire_stick_common", rarity = ItemRarity.COMMON, sockets = arrayOf())
    object Uncommon : FireStick("fire_stick_uncommon", rarity = ItemRarity.UNCOMMON, sockets = arrayOf(
        ItemSocket.RedSocket, ItemSocket.RedSocket
    ))
    object Rare : FireStick("fire_stick_rare", rarity = ItemRarity.RARE, sockets = arrayOf(
        ItemSocket.RedSocket, ItemSocket.RedSocket, ItemSocket.RedSocket, ItemSocket.RedSocket
    ))
}
