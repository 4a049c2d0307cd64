/*
 * One skill's value, name, bonus percentages and abilities; it implements no packet interface and
 * appears nested, as in PacketSkillListUpdated.
 */
package com.obdafen.pionline.common.packets

import com.obdafen.pionline.common.utils.mathematics.SkillName

data class PacketSkill(
    val value: Double,
    val name: SkillName,
    val percentBonusForNextLevel: Float,
    val totalPercentBonusForSkill: Float,
    val abilities: Array<PacketAbility>,
)
