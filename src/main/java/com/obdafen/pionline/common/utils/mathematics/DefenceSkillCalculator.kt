/*
 * Advances a fractional defence skill whose integer part is the level. calculateNewSkillLevel uses
 * the shared experience curve, and calculateNewSkillLevelOld uses a key-point table.
 */
package com.obdafen.pionline.common.utils.mathematics

import com.obdafen.pionline.common.utils.mathematics.Interpolator.KeyPoint
import kotlin.math.floor

class DefenceSkillCalculator {

    private val levelInterpolator = Interpolator(listOf(
        KeyPoint(1, 1.0),
        KeyPoint(20, 60.0),
        KeyPoint(30, 400.0),
        KeyPoint(45, 1_700.0),
        KeyPoint(57, 5_300.0),
        KeyPoint(70, 10_000.0),
        KeyPoint(82, 18_000.0),
        KeyPoint(93, 24_000.0),
        KeyPoint(103, 36_000.0),
        KeyPoint(112, 46_000.0),
        KeyPoint(125, 10_000_000.0),
    ))

    fun calculateNewSkillLevel(currentSkill: Double, experienceMultiplier: Float): Double {
        val experienceNeedForLevel = getExperienceForLevel(floor(currentSkill).toInt().coerceAtLeast(1))
        // Adds multiplier ÷ (4 × experience): skill 3.5 at multiplier 1 uses level 3's 76
        // experience and adds about 0.0033.
        return currentSkill + 1.0 / (experienceNeedForLevel / experienceMultiplier * 4)
    }

    fun calculateNewSkillLevelOld(currentSkill: Double, experienceBonus: Float): Double {
        val level = floor(currentSkill).coerceAtLeast(1.0)
        val requiredMagic = levelInterpolator.get(level.toInt()).coerceAtLeast(0.5)

        // Level 25 interpolates to 230 between 60 and 400, so each call adds bonus ÷ 13,800.
        val calculatedSkillValue = 60 * requiredMagic

        return currentSkill + 1.0 / calculatedSkillValue * experienceBonus
    }
}
