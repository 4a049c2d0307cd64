/*
 * Defines the tier I Sparklight light staff variants. Unlike the other items, the sealed class
 * overrides description and passes an explicit attackSpeed of 0.06f to Item.Weapon.LightStaff. The
 * Unique variant is the only one with stat bonuses and its own description.
 */
package game_data.item

import game_data.item.utils.ItemBonusField
import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

sealed class Sparklight(
    id: String,
    override val description: String = "Usually used for training.",
    itemStatBonuses: Array<ItemStatBonus> = emptyArray(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Weapon.LightStaff("Sparklight", id, 1, Tier.I, 25, 1, "items_134", 7, sockets, itemStatBonuses, attackSpeed = 0.06f, rarity = rarity)
{

    /**
     * Named arguments are needed here so the description default can be skipped while the later
     * parameters are still given.
     */
    object Common : Sparklight(id = "sparklight_common", itemStatBonuses = emptyArray(), sockets = emptyArray(), rarity = ItemRarity.COMMON)
    object Uncommon : Sparklight(id = "sparklight_uncommon", itemStatBonuses = emptyArray(), sockets = arrayOf(ItemSocket.RedSocket, ItemSocket.RedSocket), rarity = ItemRarity.UNCOMMON)
    /**
     * Arguments here are positional, so the second string replaces the default description. The
     * bonuses add 5.0f accuracy and 0.1f attack speed.
     */
    object UniqueAccuracyAttackSpeed : Sparklight(
        "sparklight_unique_accuracy_attack_speed",
        "Usually used for training. Reward for past achievements.",
        arrayOf(ItemStatBonus(ItemBonusField.ACCURACY, 5.0f), ItemStatBonus(ItemBonusField.ATTACK_SPEED, 0.1f)),
        arrayOf(ItemSocket.RedSocket, ItemSocket.RedSocket),
        ItemRarity.UNIQUE
    )
}
