/*
 * The Training Bow is a Bow weapon with Common, Uncommon and Unique singletons. Each hands its id,
 * sockets, bonuses and description to one shared superclass call.
 */
package game_data.item

import game_data.item.utils.ItemBonusField
import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * Here description is an overridden property with the training text as its default, so only the
 * Unique variant passes it. In the Bow arguments sockets come before itemStatBonuses, and
 * attackSpeed of 0.1 is passed by name.
 */
sealed class TrainingBow(
    id: String,
    override val description: String = "Usually used for training.",
    itemStatBonuses: Array<ItemStatBonus> = emptyArray(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Weapon.Bow(
        "Training Bow",
        id,
        1,
        Tier.I,
        8,
        25,
        1,
        "items_137",
        sockets,
        itemStatBonuses,
        attackSpeed = 0.1f,
        rarity = rarity
    ) {
    // no stat bonuses, no sockets
    object Common : TrainingBow(
        id = "training_bow_common",
        itemStatBonuses = emptyArray(),
        sockets = emptyArray(),
        rarity = ItemRarity.COMMON
    )

    // no stat bonuses, two red sockets
    object Uncommon : TrainingBow(
        id = "training_bow_uncommon",
        itemStatBonuses = emptyArray(),
        sockets = arrayOf(ItemSocket.RedSocket, ItemSocket.RedSocket),
        rarity = ItemRarity.UNCOMMON
    )

    /**
     * Follows the same reward pattern as the Unique Stick, with a new description, ACCURACY 5 and
     * ATTACK_SPEED 0.1. It has two red sockets instead of one, matching this bow's Uncommon.
     */
    object UniqueAccuracyAttackSpeed : TrainingBow(
        id = "training_bow_unique_accuracy_attack_speed",
        description = "Usually used for training. Reward for past achievements.",
        itemStatBonuses = arrayOf(
            ItemStatBonus(ItemBonusField.ACCURACY, 5f),
            ItemStatBonus(ItemBonusField.ATTACK_SPEED, 0.1f)
        ),
        sockets = arrayOf(ItemSocket.RedSocket, ItemSocket.RedSocket),
        rarity = ItemRarity.UNIQUE
    )
}
