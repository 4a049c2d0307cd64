/*
 * Raises a weapon skill by bonus ÷ (experience for the floored level × attackSpeed), so skill 1 at
 * speed 2 adds 0.0125.
 */
package com.obdafen.pionline.common.utils.mathematics

import kotlin.math.floor

class WeaponSkillCalculator {

    fun calculateNewSkillLevel(currentSkill: Double, experienceBonus: Float, attackSpeed: Float): Double {
        val experienceNeedForLevel = getExperienceForLevel(floor(currentSkill).toInt().coerceAtLeast(1))
        return currentSkill + 1.0 / (experienceNeedForLevel * attackSpeed) * experienceBonus
    }
}
