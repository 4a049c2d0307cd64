/*
 * Lists the stats an ItemStatBonus can raise, one constant each.
 */
package game_data.item.utils

enum class ItemBonusField {
    ATTACK,
    MAX_HEALTH,
    MANA_REGENERATION,
    HEALTH_REGENERATION,
    DEFENCE,
    ATTACK_SPEED,
    CRITICAL_POWER,
    CRITICAL_CHANCE,
    SPEED,
    EVASION,
    ACCURACY,
    XP_BONUS,
    LIFE_STEAL,
}
