package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * Sell price is 450 * 0.4, which gives 180 after toInt truncation; unlike the weapons, this
 * armor's socket is blue.
 */
sealed class BronzeHelmet(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Armor.Helmet(
  name = "Bronze Helmet",
  levelRequired = 27,
  tier = Tier.I,
  defenceBonus = 44,
  buyPrice = 450,
  sellPrice = (450 * 0.4).toInt(),
  spriteName = "items_001",
  id = id,
  itemStatBonuses = itemStatBonuses,
  rarity = rarity,
  sockets = sockets
) {

  object Common : BronzeHelmet(
      id = "bronze_helmet_common",
      rarity = ItemRarity.COMMON,
      sockets = arrayOf()
  )

  object Uncommon : BronzeHelmet(
      id = "bronze_helmet_uncommon",
      rarity = ItemRarity.UNCOMMON,
      sockets = arrayOf(ItemSocket.BlueSocket)
  )

}
