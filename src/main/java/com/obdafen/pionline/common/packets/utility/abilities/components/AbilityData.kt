/*
 * Sets the values every ability description must supply. Range defaults to 6.5 and usableOnDead
 * defaults to false unless an implementer overrides them.
 */
package com.obdafen.pionline.common.packets.utility.abilities.components

import com.obdafen.pionline.common.packets.utility.StatusEffectName

interface AbilityData {

    val name: AbilityName

    val castTimeSec: Float

    val cooldownSec: Float

    val manaCost: Float

    val target: TargetType

    val castingEffectName: StatusEffectName?

    val weaponDamagePercent: Float

    val range: Float
        get() = 6.5f

    val usableOnDead: Boolean
        get() = false
}
