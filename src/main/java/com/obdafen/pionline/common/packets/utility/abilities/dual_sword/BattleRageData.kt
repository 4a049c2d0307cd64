/*
 * Holds the fixed settings for the self-targeted Battle Rage ability: 50 mana, a 60 second
 * cooldown, no cast time and no weapon damage.
 */
package com.obdafen.pionline.common.packets.utility.abilities.dual_sword

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class BattleRageData : AbilityData {
    /**
     * These getters return the interface defaults unchanged, so range is 6.5 and the ability
     * cannot be used on a dead target.
     */
    override val range: Float
        get() = super.range
    override val usableOnDead: Boolean
        get() = super.usableOnDead
    override val manaCost = 50f
    override val cooldownSec = 60f
    override val target = TargetType.SELF
    val buffDurationSec = 10f
    val damageReceivedHeal = 0.2f
    /**
     * The setters are private and never called in this class, so cast time stays 0, the casting
     * effect stays null and weapon damage stays 0.
     */
    override var castTimeSec: Float = 0f
        private set
    override val name = AbilityName.BATTLE_RAGE
    override var castingEffectName: StatusEffectName? = null
        private set
    override var weaponDamagePercent: Float = 0f
        private set
}
