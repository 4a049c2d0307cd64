/*
 * Holds the fixed tuning of the fatigue ability as constants. It shares range, mana cost, cast
 * effect and target type with daze, but has a 3 second cooldown and a duration of 120.
 */
package com.obdafen.pionline.common.packets.utility.abilities

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class FatigueData : AbilityData {
    override val name = AbilityName.FATIGUE
    override val range = 20f
    override val castTimeSec = 0f
    override val cooldownSec = 3f
    override val weaponDamagePercent: Float = 1f
    override val manaCost = 0.2f
    override val castingEffectName = StatusEffectName.SPELL_CAST
    override val target = TargetType.CREATURE
    val duration = 120f
    /**
     * The three down values are negative fractions, with the damage and defence ones larger in
     * size than the speed one.
     */
    val speedDownPercent = -.5f
    val damageDownPercent = -.9f
    val defenceDownPercent = -.9f
}
