/*
 * Defines the tier IV Staff of Arcane Fire as three singleton variants under
 * Item.Weapon.FireStaff. The superclass call fixes the name, icon key and numeric stats, and each
 * object chooses its id, rarity and zero, two or four red sockets.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * Because the class is sealed, only the objects declared in this class body can be its instances.
 */
sealed class StaffOfArcaneFire(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = emptyArray(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Weapon.FireStaff("Staff of Arcane Fire", id, 86, Tier.IV, 5675, 2270, "items_106", 125, sockets, itemStatBonuses, rarity = rarity)
{

    object Common : StaffOfArcaneFire("staff_of_arcane_fire_common", emptyArray(), emptyArray(), ItemRarity.COMMON)
    object Uncommon : StaffOfArcaneFire("staff_of_arcane_fire_uncommon", emptyArray(), arrayOf(ItemSocket.RedSocket, ItemSocket.RedSocket), ItemRarity.UNCOMMON)
    object Rare : StaffOfArcaneFire("staff_of_arcane_fire_rare", emptyArray(), arrayOf(ItemSocket.RedSocket, ItemSocket.RedSocket, ItemSocket.RedSocket, ItemSocket.RedSocket), ItemRarity.RARE)
}
