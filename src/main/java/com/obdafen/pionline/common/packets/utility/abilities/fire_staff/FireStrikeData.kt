/*
 * Gives FIRE_STRIKE its constant AbilityData values: creature target, 0.4 cast time, 3.0 cooldown
 * and 30 mana.
 */
package com.obdafen.pionline.common.packets.utility.abilities.fire_staff

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class FireStrikeData: AbilityData {
    override val name = AbilityName.FIRE_STRIKE
    override val manaCost = 30.0f
    override val cooldownSec = 3.0f
    override val target = TargetType.CREATURE
    override val weaponDamagePercent = 1.0f
    override val castTimeSec = 0.4f
    override val castingEffectName = StatusEffectName.FIRE_STRIKE_CASTING
    
    /**
     * Has the same name and 2.0f value as the one in FireExplosionData, but it is a separate
     * constant. Editing one leaves the other unchanged.
     */
    val burningEnemiesDamageMultiplier = 2.0f
}
