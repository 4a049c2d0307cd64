package game_data.item

import game_data.item.utils.ItemBonusField
import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

sealed class NecklaceOfConqueror(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity,
    override val description: String,
) : Item.Armor.Necklace (
    name = "Necklace of Conqueror",
    id = id,
    levelRequired = 4,
    tier = Tier.I,
    buyPrice = 4740,
    sellPrice = 2305,
    spriteName = "necklace_3",
    rarity = rarity,
    itemStatBonuses = itemStatBonuses,
    sockets = sockets,
    description = description,
) {

    /**
     * XP_BONUS is given as a fraction, with 0.1f matching the 10 in the object name, while
     * MAX_HEALTH is a flat 200f.
     */
    object Unique10xpMaxHealth: NecklaceOfConqueror(
        id = "necklace_of_conqueror_unique_10xp_bonus_max_health",
        rarity = ItemRarity.UNIQUE,
        itemStatBonuses = arrayOf(
            ItemStatBonus(ItemBonusField.XP_BONUS, 0.1f),
            ItemStatBonus(ItemBonusField.MAX_HEALTH, 200f)
        ),
        description = "This necklace was given to SilverQuill for past achievements.",
        sockets = arrayOf()
    )

    /**
     * Same shape as the 10xp object but weaker: 0.05f XP bonus and 150f max health.
     */
    object Unique5xpMaxHealth: NecklaceOfConqueror(
        id = "necklace_of_conqueror_unique_5xp_bonus_max_health",
        rarity = ItemRarity.UNIQUE,
        itemStatBonuses = arrayOf(
            ItemStatBonus(ItemBonusField.XP_BONUS, 0.05f),
            ItemStatBonus(ItemBonusField.MAX_HEALTH, 150f)
        ),
        description = "This necklace was given to 9 people for past achievements.",
        sockets = arrayOf()
    )
}
