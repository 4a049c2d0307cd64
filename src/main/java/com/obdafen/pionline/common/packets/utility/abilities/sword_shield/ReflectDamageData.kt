/*
 * Supplies constant values for the passive REFLECT_DAMAGE ability through PassiveAbilityData,
 * declaring no range, mana cost or cooldown but instead an activation trigger and an activation
 * chance.
 */
package com.obdafen.pionline.common.packets.utility.abilities.sword_shield

import com.obdafen.pionline.common.packets.utility.abilities.PassiveAbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class ReflectDamageData : PassiveAbilityData {
    override val name = AbilityName.REFLECT_DAMAGE

    override val target = TargetType.SELF

    override val weaponDamagePercent = 0.5f

    /**
     * Declared without override, so it is not a PassiveAbilityData member and callers must reach
     * it through the concrete ReflectDamageData type.
     */
    val additionalArmorBonus = 0.5f

    override val activationAction = PassiveAbilityData.ActivationAction.DAMAGE_RECEIVED

    override val activationChance = 1f
}
