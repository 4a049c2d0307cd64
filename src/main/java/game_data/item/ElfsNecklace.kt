/*
 * Defines Elf's Necklace, a necklace armor piece, with a single rare variant that supplies a stat
 * bonus list instead of leaving it empty as the weapon variants do.
 */
package game_data.item

import game_data.item.utils.ItemBonusField
import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * The description constructor parameter also overrides the parent's description property, so
 * reading description on a variant yields the value that variant passes.
 */
sealed class ElfsNecklace(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity,
    override val description: String
) : Item.Armor.Necklace(
    "Elf's Necklace",
    id,
    60,
    Tier.III,
    0,
    1000,
    "necklace_2",
    rarity = rarity,
    itemStatBonuses = itemStatBonuses,
    sockets = sockets,
    description = "The necklace from a Christmas elf is a silver star-shaped pendant, shimmering in blue, red and green, light, delicate, and full of holiday magic."
) {
    /**
     * The bonus array goes in positionally as the second argument and holds one MAX_HEALTH bonus
     * of 500f, alongside a single red socket.
     */
    object RareMaxHealth : ElfsNecklace("elfs_necklace_rare_max_health", arrayOf(
        ItemStatBonus(ItemBonusField.MAX_HEALTH, 500f)
    ), sockets = arrayOf(ItemSocket.RedSocket), rarity = ItemRarity.RARE, description = "The necklace from a Christmas elf is a silver star-shaped pendant, shimmering in blue, red and green, light, delicate, and full of holiday magic.")
}
