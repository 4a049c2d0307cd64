package game_data.item

import game_data.item.utils.ItemBonusField
import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * Description overrides the base property and defaults to the shared training message; sell price
 * is 98 * 0.4 = 39.2, truncated to 39.
 */
sealed class Buckler(
    id: String,
    override val description: String = basicBucklerMessage,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Shield(
  name = "Buckler",
  id = id,
  blockDefence = 37,
  buyPrice = 98,
  sellPrice = (98 * 0.4).toInt(),
  spriteName = "items_039",
  level = 3,
  tier = Tier.I,
  itemStatBonuses = itemStatBonuses,
  sockets = sockets,
  rarity = rarity
) {

  /**
   * Common passes an empty description, so its text is blank instead of the default message.
   */
  object Common : Buckler(
      id = "buckler_common",
      description = "",
      rarity = ItemRarity.COMMON,
      sockets = arrayOf()
  )

  object UniqueAccuracyAttackSpeed : Buckler(
      id = "buckler_unique_accuracy_attack_speed",
      description = "$basicBucklerMessage Reward for past achievements.",
      itemStatBonuses = arrayOf(
          ItemStatBonus(ItemBonusField.ACCURACY, 5f),
          ItemStatBonus(ItemBonusField.ATTACK_SPEED, 0.1f)
      ),
      rarity = ItemRarity.UNIQUE,
      sockets = arrayOf(ItemSocket.RedSocket)
  )

}

private const val basicBucklerMessage = "Usually used for training."
