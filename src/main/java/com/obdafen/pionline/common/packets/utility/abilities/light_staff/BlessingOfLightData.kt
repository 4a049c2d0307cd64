/*
 * Defines BLESSING_OF_LIGHT as fixed AbilityData values with a creature target. Casting is
 * instant, with no casting effect, at 10 mana and a 2.0 cooldown.
 */
package com.obdafen.pionline.common.packets.utility.abilities.light_staff

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class BlessingOfLightData: AbilityData {
    override val name = AbilityName.BLESSING_OF_LIGHT
    override val manaCost = 10.0f
    override val cooldownSec = 2.0f
    override val target = TargetType.CREATURE
    override val weaponDamagePercent = 2.5f
    override val castTimeSec = 0.0f
    override val castingEffectName: StatusEffectName? = null
    
    /**
     * This is the only extra member. It is reachable through a BlessingOfLightData reference, not
     * through AbilityData.
     */
    val healBuffDuration = 10.0f
}
