package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * Sell price is fixed at 70 rather than derived; 174 * 0.4 would truncate to 69.
 */
sealed class ClothRobe(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity
) : Item.Armor.Chest(
  name = "Cloth Robe",
  id = id,
  levelRequired = 12,
  tier = Tier.I,
  defenceBonus = 96,
  buyPrice = 174,
  sellPrice = 70,
  spriteName = "items_014",
  itemStatBonuses = itemStatBonuses,
  rarity = rarity,
  sockets = sockets
) {

  object Common : ClothRobe(
      id = "cloth_robe_common",
      rarity = ItemRarity.COMMON,
      sockets = arrayOf()
  )

}
