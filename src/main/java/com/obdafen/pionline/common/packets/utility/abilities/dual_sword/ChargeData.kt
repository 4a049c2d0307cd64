/*
 * Holds the settings for Charge, a creature-targeted attack: 20 mana, an 8 second cooldown and
 * 1.25 times weapon damage, at the default range of 6.5.
 */
package com.obdafen.pionline.common.packets.utility.abilities.dual_sword

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class ChargeData : AbilityData {
    override val range: Float
        get() = super.range
    override val usableOnDead: Boolean
        get() = super.usableOnDead
    override val manaCost = 20f
    override val cooldownSec = 8f
    override val target = TargetType.CREATURE
    /**
     * The value is negative and sits alongside a 2 second duration. A sign change here flips a
     * penalty into a bonus for whatever applies it.
     */
    val speedPenaltyPercent = -0.5f
    val speedPenaltyDurationSec = 2f
    /**
     * Cast time is fixed at 0 because the private setter is never called, yet a SPELL_CAST casting
     * effect is still declared.
     */
    override var castTimeSec: Float = 0f
        private set
    override val weaponDamagePercent = 1.25f
    override val castingEffectName = StatusEffectName.SPELL_CAST
    override val name = AbilityName.CHARGE
}
