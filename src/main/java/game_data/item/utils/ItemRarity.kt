/*
 * Rarity grades for item variants, declared from COMMON through LEGENDARY.
 */
package game_data.item.utils

enum class ItemRarity {
    COMMON, UNCOMMON, RARE, UNIQUE, LEGENDARY
}
