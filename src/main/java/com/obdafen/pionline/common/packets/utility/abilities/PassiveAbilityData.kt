/*
 * Gives passive abilities default getters for no mana cost, no cast time and no cooldown.
 * Implementors then supply only name, range, weaponDamagePercent, target and the trigger pair
 * declared here.
 */
package com.obdafen.pionline.common.packets.utility.abilities

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData

interface PassiveAbilityData : AbilityData {
    override val castingEffectName: StatusEffectName
        get() = StatusEffectName.SPELL_CAST
    override val manaCost: Float
        get() = 0f
    override val castTimeSec: Float
        get() = 0f
    override val cooldownSec: Float
        get() = 0f
    val activationAction: ActivationAction
    val activationChance: Float

    /**
     * The events that may trigger the passive, each tried with activationChance.
     */
    enum class ActivationAction {
        DAMAGE_DONE,
        CRITICAL_ATTACK,
        DAMAGE_RECEIVED,
        WEAPON_EQUIPPED,
        MOVEMENT
    }
}
