/*
 * Supplies constant values for the SWING_BLADE ability through AbilityData, with the lowest
 * manaCost and cooldownSec of these sword_shield classes.
 */
package com.obdafen.pionline.common.packets.utility.abilities.sword_shield

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class SwingBladeData : AbilityData {
    override val name = AbilityName.SWING_BLADE

    override val target = TargetType.CREATURE

    override val range = 1.5f

    /**
     * At 2f, this is four times HookData's 0.5f and below ThreatData's 2.5f.
     */
    override val weaponDamagePercent = 2f

    override val manaCost = 10f

    override val cooldownSec = 3f

    override val castTimeSec = 0f

    override val castingEffectName: StatusEffectName? = null
}
