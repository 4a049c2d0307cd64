/*
 * Defines a level-56 tier II light staff whose damage, price and sprite live in one sealed class,
 * with common, uncommon and rare objects adding zero, two or four red sockets.
 */
package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * Sell price is 2475 * 0.4, which gives 990 after toInt truncation.
 */
sealed class BeholderStaffOfLight(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Weapon.LightStaff(
  name = "Beholder Staff of Light",
  id = id,
  levelRequired = 56,
  tier = Tier.II,
  buyPrice = 2475,
  sellPrice = (2475 * 0.4).toInt(),
  spriteName = "items_081",
  damage = 76,
  sockets = sockets,
  itemStatBonuses = itemStatBonuses,
  rarity = rarity
) {
  object Common : BeholderStaffOfLight(
      id = "beholder_staff_of_light_common",
      rarity = ItemRarity.COMMON,
      sockets = arrayOf()
  )

  object Uncommon : BeholderStaffOfLight(
      id = "beholder_staff_of_light_uncommon",
      rarity = ItemRarity.UNCOMMON,
      sockets = arrayOf(ItemSocket.RedSocket, ItemSocket.RedSocket)
  )

  /**
   * As objects, the variants have a non-null objectInstance, so collectImplementations returns
   * them when it walks this sealed class.
   */
  object Rare : BeholderStaffOfLight(
      id = "beholder_staff_of_light_rare",
      rarity = ItemRarity.RARE,
      sockets = arrayOf(
          ItemSocket.RedSocket,
          ItemSocket.RedSocket,
          ItemSocket.RedSocket,
          ItemSocket.RedSocket
      )
  )
}
