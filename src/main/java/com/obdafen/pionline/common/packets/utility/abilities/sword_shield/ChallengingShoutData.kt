/*
 * Supplies a fixed set of constant values for the CHALLENGING_SHOUT ability through the
 * AbilityData interface, with no computed values and no mutable state.
 */
package com.obdafen.pionline.common.packets.utility.abilities.sword_shield

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class ChallengingShoutData : AbilityData {
    override val name = AbilityName.CHALLENGING_SHOUT

    override val target = TargetType.SELF

    override val range = 10f

    override val weaponDamagePercent = 0.01f

    override val manaCost = 20f

    override val cooldownSec = 5f

    override val castTimeSec = 0f

    /**
     * The explicit nullable type keeps the override's declared type as StatusEffectName? rather
     * than the Nothing? that a bare null would infer.
     */
    override val castingEffectName: StatusEffectName? = null
}
