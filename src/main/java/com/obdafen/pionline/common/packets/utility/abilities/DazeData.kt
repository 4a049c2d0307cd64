/*
 * Holds the fixed tuning of the daze ability as constants: an instant, creature-targeted ability
 * with a range of 20, a 1.5 second cooldown and a 0.2 mana cost, plus its own duration and slow
 * values.
 */
package com.obdafen.pionline.common.packets.utility.abilities

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class DazeData : AbilityData {
    override val name = AbilityName.DAZE
    override val range = 20f
    override val castTimeSec = 0f
    override val cooldownSec = 1.5f
    override val weaponDamagePercent: Float = 1f
    override val manaCost = 0.2f
    override val castingEffectName = StatusEffectName.SPELL_CAST
    override val target = TargetType.CREATURE
    val duration = 3f
    /**
     * A negative fraction, unlike the positive values above.
     */
    val slowPowerPercent = -.5f
}
