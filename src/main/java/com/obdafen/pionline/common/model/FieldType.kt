/*
 * Assigns each character stat a fixed numeric code, and converts item bonus fields or numeric
 * codes into these stats.
 */
package com.obdafen.pionline.common.model

import game_data.item.utils.ItemBonusField

/**
 * fromNumeric matches on numericValue. Codes 20 and 23 belong to no entry, so fromNumeric(20)
 * returns null.
 */
enum class FieldType(val numericValue: Int) {
    HEALTH(0),
    MAX_HEALTH(1),
    MANA(2),
    MAX_MANA(3),
    SPEED(4),
    ATTACK(5),
    DEFENCE(6),
    EXPERIENCE(7),
    LIGHT_STRENGTH(8),
    HUNGER(9),
    HEALTH_REGENERATION(10),
    MANA_REGENERATION(11),
    ATTACK_SPEED(12),
    CRITICAL_CHANCE(13),
    CRITICAL_POWER(14),
    ACCURACY(15),
    EVASION(16),
    BLOCK_CHANCE(17),
    BLOCK_DEFENCE(18),
    KARMA(19),
    PVP_KILLS(21),
    PK_KILLS(22),
    SPELL_POWER_BONUS_PERCENT(24),
    LIFE_STEAL(25),
    EXPERIENCE_BONUS(26);

    companion object {
        /**
         * The when has no else branch, so adding an ItemBonusField entry without a mapping here
         * stops compilation.
         */
        fun fromBonus(bonusField: ItemBonusField): FieldType =
            when (bonusField) {
                ItemBonusField.ATTACK -> ATTACK
                ItemBonusField.MAX_HEALTH -> MAX_HEALTH
                ItemBonusField.MANA_REGENERATION -> MANA_REGENERATION
                ItemBonusField.HEALTH_REGENERATION -> HEALTH_REGENERATION
                ItemBonusField.DEFENCE -> DEFENCE
                ItemBonusField.ATTACK_SPEED -> ATTACK_SPEED
                ItemBonusField.CRITICAL_POWER -> CRITICAL_POWER
                ItemBonusField.CRITICAL_CHANCE -> CRITICAL_CHANCE
                ItemBonusField.SPEED -> SPEED
                ItemBonusField.EVASION -> EVASION
                ItemBonusField.ACCURACY -> ACCURACY
                // XP_BONUS is the only bonus whose name differs from its stat, and it maps to
                // EXPERIENCE_BONUS rather than EXPERIENCE.
                ItemBonusField.XP_BONUS -> EXPERIENCE_BONUS
                ItemBonusField.LIFE_STEAL -> LIFE_STEAL
            }

        /**
         * Scans all entries in order. A null or unassigned code yields null; for example,
         * fromNumeric(24) gives SPELL_POWER_BONUS_PERCENT.
         */
        fun fromNumeric(numericValue: Int?) = values().firstOrNull { it.numericValue == numericValue }
    }
}
