/*
 * Defines a level-96 tier IV bow with shared base stats in a sealed class and three object
 * variants that vary in id, rarity and red sockets: zero, two or four.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * Sell price is 7350 * 0.4, which gives 2940 after toInt truncation; bonuses stay empty because no
 * variant passes any.
 */
sealed class ArcaneBow(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Weapon.Bow(
  name = "Arcane Bow",
  id = id,
  levelRequired = 96,
  tier = Tier.IV,
  damage = 154,
  buyPrice = 7350,
  sellPrice = (7350 * 0.4).toInt(),
  spriteName = "items_108",
  sockets = sockets,
  itemStatBonuses = itemStatBonuses,
  rarity = rarity
) {
  /**
   * Common has no sockets at all.
   */
  object Common : ArcaneBow(
      id = "arcane_bow_common",
      rarity = ItemRarity.COMMON,
      sockets = arrayOf()
  )

  object Uncommon : ArcaneBow(
      id = "arcane_bow_uncommon",
      rarity = ItemRarity.UNCOMMON,
      sockets = arrayOf(ItemSocket.RedSocket, ItemSocket.RedSocket)
  )

  object Rare : ArcaneBow(
      id = "arcane_bow_rare",
      rarity = ItemRarity.RARE,
      sockets = arrayOf(
          ItemSocket.RedSocket,
          ItemSocket.RedSocket,
          ItemSocket.RedSocket,
          ItemSocket.RedSocket
      )
  )
}
