/*
 * Holds the settings for the passive Fever ability, which triggers on CRITICAL_ATTACK with an
 * activation chance of 1. It has no weapon damage and uses inherited values for cast time, casting
 * effect, cooldown, mana cost, range and usableOnDead.
 */
package com.obdafen.pionline.common.packets.utility.abilities.dual_sword

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.PassiveAbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class FeverData : PassiveAbilityData {
    override val castTimeSec: Float
        get() = super.castTimeSec

    override val castingEffectName: StatusEffectName
        get() = super.castingEffectName

    override val cooldownSec: Float
        get() = super.cooldownSec

    override val manaCost: Float
        get() = super.manaCost

    override val range: Float
        get() = super.range

    override val usableOnDead: Boolean
        get() = super.usableOnDead

    override val activationChance = 1f
    override val activationAction = PassiveAbilityData.ActivationAction.CRITICAL_ATTACK
    override val target = TargetType.SELF
    override val name = AbilityName.FEVER
    override var weaponDamagePercent: Float = 0f
        private set

    /**
     * Unlike the other durations in these classes, statusDuration has no Sec suffix, though it
     * holds 60f. It is paired with maxStacks, a whole-number cap of 5.
     */
    val statusDuration = 60f
    val maxStacks = 5
}
