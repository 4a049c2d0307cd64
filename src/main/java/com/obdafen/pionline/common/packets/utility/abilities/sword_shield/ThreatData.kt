/*
 * Supplies constant values for the THREAT ability through AbilityData, plus four extra properties
 * declared without override that only code using ThreatData directly can read.
 */
package com.obdafen.pionline.common.packets.utility.abilities.sword_shield

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class ThreatData : AbilityData {
    override val name = AbilityName.THREAT

    override val target = TargetType.CREATURE

    val threatIncreaseMultiplier = 15f

    override val weaponDamagePercent = 2.5f

    override val manaCost = 15f

    override val cooldownSec = 5f

    override val castTimeSec = 0f

    override val castingEffectName = StatusEffectName.SPELL_CAST

    /**
     * This is one of two separate durations: forceAttackDurationSec is 2f, and damageDownDuration
     * below is 5f.
     */
    val forceAttackDurationSec = 2f

    val damageDownPowerPercent = 0.4f

    val damageDownDuration = 5f
}
