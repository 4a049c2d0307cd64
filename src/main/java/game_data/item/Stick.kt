/*
 * The Stick is a Sword weapon with Common, Uncommon and Unique singletons. Each passes its own id,
 * sockets, bonuses and description into one shared superclass call.
 */
package game_data.item

import game_data.item.utils.ItemBonusField
import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * Here description is overridden with a default and sockets also default to empty, so Common needs
 * only id and rarity. The attackSpeed of 0.07 is passed by name.
 */
sealed class Stick(
    id: String,
    override val description: String = "Usually used for training.",
    itemStatBonuses: Array<ItemStatBonus> = emptyArray(),
    sockets: Array<ItemSocket> = emptyArray(),
    rarity: ItemRarity
) : Item.Weapon.Sword(
        "Stick",
        1,
        Tier.I,
        6,
        25,
        1,
        "items_132",
        id,
        itemStatBonuses,
        sockets,
        attackSpeed = 0.07f,
        rarity = rarity
    ) {
    // no stat bonuses, no sockets
    object Common : Stick(id = "stick_common", rarity = ItemRarity.COMMON)

    // no stat bonuses, one red socket
    object Uncommon : Stick(
        id = "stick_uncommon",
        sockets = arrayOf(ItemSocket.RedSocket),
        rarity = ItemRarity.UNCOMMON
    )

    /**
     * The Unique variant swaps in a longer description and adds ACCURACY 5 and ATTACK_SPEED 0.1
     * bonuses. It keeps the single red socket that Uncommon has.
     */
    object UniqueAccuracyAttackSpeed : Stick(
        id = "stick_unique_accuracy_attack_speed",
        description = "Usually used for training. Reward for past achievements.",
        itemStatBonuses = arrayOf(
            ItemStatBonus(ItemBonusField.ACCURACY, 5f),
            ItemStatBonus(ItemBonusField.ATTACK_SPEED, 0.1f)
        ),
        sockets = arrayOf(ItemSocket.RedSocket),
        rarity = ItemRarity.UNIQUE
    )
}
