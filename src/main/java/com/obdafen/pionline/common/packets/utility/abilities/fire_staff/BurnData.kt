/*
 * Declares the BURN ability as constant AbilityData values: self target, 2.0 cast time, 30.0
 * cooldown and a BURN_CASTING effect while casting. It also adds three Burn-only settings beside
 * the shared interface members.
 */
package com.obdafen.pionline.common.packets.utility.abilities.fire_staff

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class BurnData: AbilityData {
    override val name = AbilityName.BURN
    override val manaCost = 50.0f
    override val cooldownSec = 30.0f
    override val target = TargetType.SELF
    override val weaponDamagePercent = 0.12f
    override val castTimeSec = 2.0f
    override val castingEffectName = StatusEffectName.BURN_CASTING

    /**
     * These three vals are not part of AbilityData, so code needs a BurnData reference, not just
     * an AbilityData one, to read them.
     */
    val effectDurationSec = 120.0f
    val burnDurationSec = 5.0f
    val activationChance: Float = 0.2f
}
