/*
 * Holds the settings for Whirl, a self-targeted attack: 40 mana, a 5 second cooldown and 1.25
 * times weapon damage.
 */
package com.obdafen.pionline.common.packets.utility.abilities.dual_sword

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class WhirlData : AbilityData {
    /**
     * Range is 1.5 even though the target is SELF, so the radius here differs from the 6.5
     * default.
     */
    override val range: Float
    get() = 1.5f
    override val usableOnDead: Boolean
    get() = super.usableOnDead
    override val target = TargetType.SELF
    override val name = AbilityName.WHIRL
    override val weaponDamagePercent = 1.25f
    override val manaCost = 40f
    override val cooldownSec = 5f
    /**
     * Set to 2.0, compared with the 1.25 base in weaponDamagePercent.
     */
    val damageWithAllStacks = 2.0f
    override var castTimeSec = 0f
        private set
    override val castingEffectName = StatusEffectName.SPELL_CAST
}
