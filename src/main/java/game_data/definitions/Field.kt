/*
 * Names the two values, health and mana, that potions and food restore.
 */
package game_data.definitions

enum class Field {
  HEALTH,
  MANA
}
