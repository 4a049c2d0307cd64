/*
 * Fixes the stats shared by every Flintstick fire staff (tier I, level 1, damage 7, attack speed
 * 0.06f) and passes them to the Item.Weapon.FireStaff constructor. Each nested object is one
 * ready-made singleton variant. A variant sets its own id, sockets, rarity and bonuses, so callers
 * reference a variant directly instead of building one.
 */
package game_data.item

import game_data.item.utils.ItemBonusField
import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * Sealed, so it cannot be instantiated on its own. The description defaults to the training text,
 * and among these variants only the unique one passes its own.
 */
sealed class Flintstick(
    id: String,
    override val description: String = "Usually used for training.",
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity,
) : Item.Weapon.FireStaff(
    name = "Flintstick",
    id = id,
    tier = Tier.I,
    levelRequired = 1,
    buyPrice = 25,
    spriteName = "items_135",
    damage = 7,
    sellPrice = 1,
    sockets = sockets,
    itemStatBonuses = itemStatBonuses,
    attackSpeed = 0.06f,
    rarity = rarity,
) {

    object Common : Flintstick(
        id = "flintstick_common",
        itemStatBonuses = arrayOf<ItemStatBonus>(),
        sockets = arrayOf<ItemSocket>(),
        rarity = ItemRarity.COMMON,
    )

    object Uncommon : Flintstick(
        id = "flintstick_uncommon",
        itemStatBonuses = arrayOf<ItemStatBonus>(),
        sockets = arrayOf(
            ItemSocket.RedSocket,
            ItemSocket.RedSocket,
        ),
        rarity = ItemRarity.UNCOMMON,
    )

    /**
     * Keeps Uncommon's two red sockets and adds two bonuses: +5 accuracy and +0.1 attack speed.
     * These sit alongside the base attackSpeed of 0.06f.
     */
    object UniqueAccuracyAttackSpeed : Flintstick(
        id = "flintstick_unique_accuracy_attack_speed",
        description = "Usually used for training. Reward for past achievements.",
        itemStatBonuses = arrayOf(
            ItemStatBonus(ItemBonusField.ACCURACY, 5f),
            ItemStatBonus(ItemBonusField.ATTACK_SPEED, 0.1f),
        ),
        sockets = arrayOf(
            ItemSocket.RedSocket,
            ItemSocket.RedSocket,
        ),
        rarity = ItemRarity.UNIQUE,
    )
}
