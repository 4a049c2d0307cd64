/*
 * Constant settings for Dash, an instant self-targeted ability that deals no weapon damage and
 * grants a timed speed bonus.
 */
package com.obdafen.pionline.common.packets.utility.abilities.bow

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class DashData : AbilityData {
    override val name: AbilityName = AbilityName.DASH
    override val target: TargetType = TargetType.SELF
    override val castTimeSec: Float = 0f
    /**
     * Null pairs with the zero cast time: the ability has no casting phase, so it has no casting
     * effect to show.
     */
    override val castingEffectName: StatusEffectName? = null
    override val weaponDamagePercent: Float = 0f

    override val cooldownSec: Float = 20f
    override val manaCost: Float = 20f

    /**
     * Both values are DashData's own, outside AbilityData.
     */
    val dashEffectDurationSec: Float = 5f
    val dashSpeedBonus: Float = 2.0f
}
