/*
 * Holds the settings for the passive Berserk ability, which triggers on DAMAGE_RECEIVED with an
 * activation chance of 1. Cast time, casting effect, cooldown, mana cost, range and usableOnDead
 * all defer to their defaults.
 */
package com.obdafen.pionline.common.packets.utility.abilities.dual_sword

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.PassiveAbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class BerserkData : PassiveAbilityData {
    override val castTimeSec: Float
        get() = super.castTimeSec

    /**
     * The declared type is non-null, so the default inherited from PassiveAbilityData must also be
     * non-null. This is stricter than the nullable type in AbilityData.
     */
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
    override val activationAction = PassiveAbilityData.ActivationAction.DAMAGE_RECEIVED
    override val target = TargetType.SELF
    override val name = AbilityName.BERSERK
    /**
     * The private setter is never called here, so weapon damage stays 0.
     */
    override var weaponDamagePercent: Float = 0f
        private set

    /**
     * This value has no use within this class.
     */
    val maxAttackBonusPercent = 1f
}
