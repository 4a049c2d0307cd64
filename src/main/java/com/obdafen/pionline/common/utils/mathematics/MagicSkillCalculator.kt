/*
 * Advances a fractional magic skill in proportion to mana burned, using either the shared
 * experience curve or an interpolated key-point table.
 */
package com.obdafen.pionline.common.utils.mathematics

import com.obdafen.pionline.common.utils.mathematics.Interpolator.KeyPoint
import kotlin.math.floor

class MagicSkillCalculator {

    private val levelInterpolator = Interpolator(
        listOf(
        KeyPoint(1, 1_000.0),
        KeyPoint(20, 200_000.0),
        KeyPoint(30, 120_500.0),
        KeyPoint(57, 10_800_000.0),
        KeyPoint(82, 50_800_000.0),
        KeyPoint(93, 80_600_000.0),
        KeyPoint(200, 500_000_000_000_000.0),
        )
    )

    fun calculateNewSkillLevel(currentSkill: Double, manaBurned: Float, experienceMultiplier: Float): Double {
        val experienceNeedForLevel = getExperienceForLevel(floor(currentSkill).toInt().coerceAtLeast(1))
        // The multiplier divides the denominator and then multiplies again, so the gain is mana ×
        // multiplier² ÷ (4 × experience). Skill 1.2 burning 40 mana adds 0.25.
        return currentSkill + 1 / (experienceNeedForLevel / experienceMultiplier * 4) * manaBurned * experienceMultiplier
    }

    fun calculateNewSkillLevelOld(currentSkill: Double, manaBurned: Float, experienceBonus: Float): Double {
        val level = floor(currentSkill).coerceAtLeast(1.0)
        val requiredMagic = levelInterpolator.get(level.toInt()).coerceAtLeast(0.5)
        // Level 20 divides by 200,000, and the 0.5 floor keeps the divisor positive.
        return currentSkill + 1.0 / requiredMagic * manaBurned * experienceBonus
    }
}
