/*
 * Defines a level-86 tier IV bow whose base stats sit in one sealed class, shared by common,
 * uncommon and rare objects with zero, two and four red sockets respectively.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * Sell price is 5675 * 0.4, which gives 2270 after toInt truncation; stat bonuses default to
 * empty.
 */
sealed class CursedBow(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Weapon.Bow(
  name = "Cursed Bow",
  id = id,
  levelRequired = 86,
  tier = Tier.IV,
  damage = 138,
  buyPrice = 5675,
  sellPrice = (5675 * 0.4).toInt(),
  spriteName = "items_102",
  sockets = sockets,
  itemStatBonuses = itemStatBonuses,
  rarity = rarity
) {
  object Common : CursedBow(
      id = "cursed_bow_common",
      rarity = ItemRarity.COMMON,
      sockets = arrayOf()
  )

  object Uncommon : CursedBow(
      id = "cursed_bow_uncommon",
      rarity = ItemRarity.UNCOMMON,
      sockets = arrayOf(ItemSocket.RedSocket, ItemSocket.RedSocket)
  )

  object Rare : CursedBow(
      id = "cursed_bow_rare",
      rarity = ItemRarity.RARE,
      sockets = arrayOf(
          ItemSocket.RedSocket,
          ItemSocket.RedSocket,
          ItemSocket.RedSocket,
          ItemSocket.RedSocket
      )
  )
}
