/*
 * Holds the settings for Rend, a creature-targeted melee attack: 25 mana, a 5 second cooldown and
 * 1.5 times weapon damage.
 */
package com.obdafen.pionline.common.packets.utility.abilities.dual_sword

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class RendData : AbilityData {
    /**
     * Overrides the 6.5 default with 1.5, so the target must be much closer than for Charge.
     */
    override val range: Float
        get() = 1.5f
    override val usableOnDead: Boolean
        get() = super.usableOnDead
    override val target = TargetType.CREATURE
    override val name = AbilityName.REND
    override val weaponDamagePercent = 1.5f
    override val manaCost = 25f
    override val cooldownSec = 5f
    val maxStackHealDamagePercent = 2f
    /**
     * Both stay fixed because the setters are private and unused: no cast time and no casting
     * effect.
     */
    override var castTimeSec: Float = 0f
        private set
    override var castingEffectName: StatusEffectName? = null
        private set
}
