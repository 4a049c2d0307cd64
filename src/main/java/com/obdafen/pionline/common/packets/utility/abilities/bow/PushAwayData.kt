/*
 * Constant settings for Push Away, an instant creature-targeted ability with no weapon damage that
 * pushes the target back and stuns it.
 */
package com.obdafen.pionline.common.packets.utility.abilities.bow

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class PushAwayData : AbilityData {
    override val name: AbilityName = AbilityName.PUSH_AWAY
    override val target: TargetType = TargetType.CREATURE
    /**
     * Only PushAwayData overrides range among these bow abilities; the others keep the value
     * AbilityData provides.
     */
    override val range: Float = 3.5f
    override val castTimeSec: Float = 0f
    override val castingEffectName: StatusEffectName? = null
    override val weaponDamagePercent: Float = 0f

    override val cooldownSec: Float = 10.0f
    override val manaCost: Float = 30.0f

    val pushDistance: Float = 3f
    /**
     * A stun lasting 2f seconds, beside a pushDistance of 3f, unlike StunShotData's chance-based
     * stun.
     */
    val stunDurationSec: Float = 2f
}
