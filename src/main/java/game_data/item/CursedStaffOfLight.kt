/*
 * Defines the Cursed Staff of Light, a light-staff weapon with damage 111, as sealed singleton
 * variants. The variants differ only in id, rarity and red-socket count, and every shared value is
 * fixed once in the parent constructor call.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

sealed class CursedStaffOfLight(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Weapon.LightStaff(
    "Cursed Staff of Light",
    id,
    85,
    Tier.IV,
    5575,
    2230,
    "items_099",
    itemStatBonuses = itemStatBonuses,
    sockets = sockets,
    rarity = rarity,
    damage = 111
) {
    /**
     * Variants pass sockets and rarity by name, so the stat bonus list falls back to its empty
     * default. Socket counts run 0, 2 and 4.
     */
    object Common : CursedStaffOfLight("cursed_staff_of_light_common", rarity = ItemRarity.COMMON, sockets = arrayOf())
    object Uncommon : CursedStaffOfLight("cursed_staff_of_light_uncommon", rarity = ItemRarity.UNCOMMON, sockets = arrayOf(
        ItemSocket.RedSocket, ItemSocket.RedSocket
    ))
    object Rare : CursedStaffOfLight("cursed_staff_of_light_rare", rarity = ItemRarity.RARE, sockets = arrayOf(
        ItemSocket.RedSocket, ItemSocket.RedSocket, ItemSocket.RedSocket, ItemSocket.RedSocket
    ))
}
