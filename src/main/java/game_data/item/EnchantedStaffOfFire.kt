package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

sealed class EnchantedStaffOfFire(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Weapon.FireStaff(
    "Enchanted Staff of Fire",
    id,
    19,
    Tier.I,
    648,
    259,
    "items_064",
    itemStatBonuses = itemStatBonuses,
    sockets = sockets,
    rarity = rarity,
    damage = 36
) {
    /**
     * Being objects, the variants are created once on first access, and each owns a socket array
     * built at that time.
     */
    object Common : EnchantedStaffOfFire("enchanted_staff_of_fire_common", rarity = ItemRarity.COMMON, sockets = arrayOf())
    object Uncommon : EnchantedStaffOfFire("enchanted_staff_of_fire_uncommon", rarity = ItemRarity.UNCOMMON, sockets = arrayOf(
        ItemSocket.RedSocket, ItemSocket.RedSocket
    ))
    object Rare : EnchantedStaffOfFire("enchanted_staff_of_fire_rare", rarity = ItemRarity.RARE, sockets = arrayOf(
        ItemSocket.RedSocket, ItemSocket.RedSocket, ItemSocket.RedSocket, ItemSocket.RedSocket
    ))
}
