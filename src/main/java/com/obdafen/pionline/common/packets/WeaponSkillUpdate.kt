package com.obdafen.pionline.common.packets

import com.obdafen.pionline.common.utils.mathematics.SkillName

/**
 * Update the value of the skill of an equipped weapon.
 */
data class WeaponSkillUpdate(
    val value: Double,
    val skillName: SkillName,
    val percentBonusForNextLevel: Float,
    val totalPercentBonusForSkill: Float
) : ServerPacket
