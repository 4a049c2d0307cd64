/*
 * Constant settings for Arrow Rain, a point-targeted ability with a cast time and a channeling
 * effect, plus its own area size, drop interval and slow values.
 */
package com.obdafen.pionline.common.packets.utility.abilities.bow

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class ArrowRainData : AbilityData {
    override val name: AbilityName = AbilityName.ARROW_RAIN
    override val target: TargetType = TargetType.POINT
    override val weaponDamagePercent: Float = 1f
    override val manaCost: Float = 10f
    override val cooldownSec: Float = 30f
    override val castTimeSec: Float = 10f

    val areaAffectedSize: Float = 1.5f
    val arrowDropIntervalSec: Float = 0.5f
    val speedPenaltyDurationSec: Float = 2f
    /**
     * The sign carries the direction: -0.5f marks a reduction, unlike the positive dashSpeedBonus
     * in DashData.
     */
    val speedPenaltyPercent: Float = -0.5f

    /**
     * The type is narrowed to non-null, so code holding ArrowRainData needs no null check.
     */
    override val castingEffectName: StatusEffectName = StatusEffectName.ARROW_RAIN_CHANNELING
}
