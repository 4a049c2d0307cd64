/*
 * Declares a level 88, tier IV necklace family over Item.Armor.Necklace, with a description
 * required from each variant and forwarded to the parent. Its one rare object trades health for
 * life steal.
 */
package game_data.item

import game_data.item.utils.ItemBonusField
import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

sealed class NecromancerPendant (
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity,
    override val description: String,
) : Item.Armor.Necklace (
    name = "Necromancer Pendant",
    id = id,
    levelRequired = 88,
    tier = Tier.IV,
    buyPrice = 5540,
    sellPrice = 3105,
    spriteName = "necklace_4",
    rarity = rarity,
    itemStatBonuses = itemStatBonuses,
    sockets = sockets,
    description = description,
) {

    /**
     * MAX_HEALTH is negative, so this pendant lowers health by 200 while adding 0.1f life steal.
     * Its single red socket sets it apart from the socketless necklaces of the conqueror family.
     */
    object RareLifeStealMaxHealth: NecromancerPendant(
        id = "necromancer_pendant_rare_life_steal_max_health",
        rarity = ItemRarity.RARE,
        itemStatBonuses = arrayOf(
            ItemStatBonus(ItemBonusField.LIFE_STEAL, 0.1f),
            ItemStatBonus(ItemBonusField.MAX_HEALTH, -200f)
        ),
        description = "This necklace exudes black magic.",
        sockets = arrayOf(ItemSocket.RedSocket)
    )
}
