/*
 * Constant settings for Stun Shot, a creature-targeted ability with a short cast and a casting
 * effect whose stun is applied by chance.
 */
package com.obdafen.pionline.common.packets.utility.abilities.bow

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class StunShotData : AbilityData {
    override val name: AbilityName = AbilityName.STUN_SHOT
    override val target: TargetType = TargetType.CREATURE
    override val cooldownSec: Float = 12f
    override val manaCost: Float = 30f
    /**
     * 0.001f is far below DoubleShotData's 2f but still not zero.
     */
    override val weaponDamagePercent: Float = 0.001f
    override val castTimeSec: Float = 0.75f
    override val castingEffectName: StatusEffectName = StatusEffectName.STUN_SHOT_CASTING

    val duration: Float = 6f
    /**
     * On a 0-to-1 scale this is 0.5, half of the attempts.
     */
    val stunChance: Float = 0.5f
}
