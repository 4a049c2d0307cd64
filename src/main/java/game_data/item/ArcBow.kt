package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * Sell price is buy price times 0.4, truncated: 118 * 0.4 = 47.2, so 47.
 */
sealed class ArcBow(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Weapon.Bow(
  name = "Arc Bow",
  id = id,
  levelRequired = 4,
  tier = Tier.I,
  damage = 18,
  buyPrice = 118,
  sellPrice = (118 * 0.4).toInt(),
  spriteName = "items_054",
  sockets = sockets,
  itemStatBonuses = itemStatBonuses,
  rarity = rarity
) {
  object Common : ArcBow(
      id = "arc_bow_common",
      rarity = ItemRarity.COMMON,
      sockets = arrayOf()
  )

  object Uncommon : ArcBow(
      id = "arc_bow_uncommon",
      rarity = ItemRarity.UNCOMMON,
      sockets = arrayOf(ItemSocket.RedSocket, ItemSocket.RedSocket)
  )

  /**
   * Rare carries four red sockets, twice the Uncommon count.
   */
  object Rare : ArcBow(
      id = "arc_bow_rare",
      rarity = ItemRarity.RARE,
      sockets = arrayOf(
          ItemSocket.RedSocket,
          ItemSocket.RedSocket,
          ItemSocket.RedSocket,
          ItemSocket.RedSocket
      )
  )
}
