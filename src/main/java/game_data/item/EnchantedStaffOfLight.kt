/*
 * Defines the Enchanted Staff of Light, a tier II light-staff weapon with damage 56, as a sealed
 * family with two singleton variants. Common has no sockets and Uncommon has two red ones.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * Sealing lets a when over the variants be checked for exhaustiveness.
 */
sealed class EnchantedStaffOfLight(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Weapon.LightStaff(
    "Enchanted Staff of Light",
    id,
    39,
    Tier.II,
    1625,
    650,
    "items_063",
    itemStatBonuses = itemStatBonuses,
    sockets = sockets,
    rarity = rarity,
    damage = 56
) {
    object Common : EnchantedStaffOfLight("enchanted_staff_of_light_common", rarity = ItemRarity.COMMON, sockets = arrayOf())
    object Uncommon : EnchantedStaffOfLight("enchanted_staff_of_light_uncommon", rarity = ItemRarity.UNCOMMON, sockets = arrayOf(
        ItemSocket.RedSocket, ItemSocket.RedSocket
    ))
}
