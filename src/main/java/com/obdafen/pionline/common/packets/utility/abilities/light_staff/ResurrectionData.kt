/*
 * Declares RESURRECTION as constant AbilityData values: creature target, 100 mana, 30.0 cooldown
 * and the longest cast time in this set at 5.0.
 */
package com.obdafen.pionline.common.packets.utility.abilities.light_staff

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class ResurrectionData: AbilityData {
    override val name = AbilityName.RESURRECTION
    override val manaCost = 100.0f
    override val cooldownSec = 30.0f
    override val target = TargetType.CREATURE
    override val weaponDamagePercent = 0.0f
    override val castTimeSec = 5.0f
    /**
     * Among these classes only this one overrides usableOnDead. The rest take whatever AbilityData
     * supplies.
     */
    override val usableOnDead = true
    override val castingEffectName = StatusEffectName.RESURRECTION_CASTING
}
