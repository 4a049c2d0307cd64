/*
 * Sorts items into consumable categories; anything not matched below yields null.
 */
package game_data.definitions

import game_data.item.Item

enum class ConsumableType {
  FOOD,
  DRINK,
  HEALTH_POTION,
  MANA_POTION,
  TOY;

  companion object {
    fun from(item: Item): ConsumableType? {
      return when (item) {
        is Item.Consumable.Potion -> when (item.fieldRestored) {
          Field.HEALTH -> HEALTH_POTION
          Field.MANA -> MANA_POTION
        }
        is Item.Consumable.Food -> when (item.fieldRestored) {
          // Food that restores mana counts as a drink.
          Field.HEALTH -> FOOD
          Field.MANA -> DRINK
        }
        is Item.Consumable.Fireworks, is Item.Consumable.Dice -> TOY
        else -> null
      }
    }
  }
}
