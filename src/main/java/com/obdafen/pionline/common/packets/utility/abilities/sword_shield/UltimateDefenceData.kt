/*
 * Supplies constant values for the ULTIMATE_DEFENCE ability through AbilityData; it deals no
 * weapon damage and has the largest manaCost and cooldownSec among these sword_shield classes.
 */
package com.obdafen.pionline.common.packets.utility.abilities.sword_shield

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class UltimateDefenceData : AbilityData {
    override val name = AbilityName.ULTIMATE_DEFENCE

    override val target = TargetType.SELF

    override val weaponDamagePercent = 0f

    /**
     * Stored as a negative number, -0.5f, the only negative constant in these classes, while
     * defenceBonusPercent beside it is positive.
     */
    val speedPenaltyPercent = -0.5f

    val defenceBonusPercent = 5f

    override val manaCost = 50f

    override val cooldownSec = 120f

    override val castTimeSec = 0f

    val durationSec = 30f

    override val castingEffectName: StatusEffectName? = null
}
