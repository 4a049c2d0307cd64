/*
 * Defines a level-43 tier II sword with two object variants: a socketless common one and an
 * uncommon one with a single red socket.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * Sell price is 1825 * 0.4, which gives 730 after toInt truncation; no variant overrides the empty
 * stat bonuses.
 */
sealed class BroadSword(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Weapon.Sword(
  name = "Broadsword",
  levelRequired = 43,
  tier = Tier.II,
  damage = 52,
  buyPrice = 1825,
  sellPrice = (1825 * 0.4).toInt(),
  spriteName = "items_071",
  id = id,
  itemStatBonuses = itemStatBonuses,
  rarity = rarity,
  sockets = sockets
) {

  object Common : BroadSword(
      id = "broadsword_common",
      rarity = ItemRarity.COMMON,
      sockets = arrayOf()
  )

  object Uncommon : BroadSword(
      id = "broadsword_uncommon",
      rarity = ItemRarity.UNCOMMON,
      sockets = arrayOf(ItemSocket.RedSocket)
  )

}
