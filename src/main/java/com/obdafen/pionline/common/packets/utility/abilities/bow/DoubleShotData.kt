/*
 * Constant settings for Double Shot, a creature-targeted ability with a one-second cast, a casting
 * effect and the highest weapon damage factor in this set.
 */
package com.obdafen.pionline.common.packets.utility.abilities.bow

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class DoubleShotData : AbilityData {
    override val name: AbilityName = AbilityName.DOUBLE_SHOT
    override val target: TargetType = TargetType.CREATURE
    /**
     * At 2f this is double ArrowRainData's 1f.
     */
    override val weaponDamagePercent: Float = 2f

    override val manaCost: Float = 40f
    override val cooldownSec: Float = 4f
    override val castTimeSec: Float = 1f
    override val castingEffectName: StatusEffectName = StatusEffectName.DOUBLE_SHOT_CASTING

    /**
     * Two shots spaced 0.5f apart means the second comes half a second after the first.
     */
    val shotIntervalSec: Float = 0.5f
}
