/*
 * Fixed tuning for the passive Acrobatics ability, which targets the user and is tied to the
 * MOVEMENT activation action.
 */
package com.obdafen.pionline.common.packets.utility.abilities.bow

import com.obdafen.pionline.common.packets.utility.abilities.PassiveAbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class AcrobaticsData : PassiveAbilityData {
    override val name: AbilityName = AbilityName.ACROBATICS
    override val target: TargetType = TargetType.SELF
    override val activationAction: PassiveAbilityData.ActivationAction = PassiveAbilityData.ActivationAction.MOVEMENT
    override val activationChance: Float = 0.02f
    /**
     * These two values are not PassiveAbilityData members, so only code holding an AcrobaticsData
     * reference can read them.
     */
    val bonusEvasion: Float = 30f
    val buffDurationSec: Float = 10f
    override val weaponDamagePercent: Float = 0f
}
