/*
 * Describes the FIRE_BALL ability as constant values: point target, 1.0 cast time, 20 mana and
 * 30.0 cooldown. Two extra fire settings sit outside the AbilityData contract.
 */
package com.obdafen.pionline.common.packets.utility.abilities.fire_staff

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class FireBallData: AbilityData {
    override val name = AbilityName.FIRE_BALL
    override val manaCost = 20.0f
    override val cooldownSec = 30.0f
    override val target = TargetType.POINT
    override val weaponDamagePercent = 4.0f
    override val castTimeSec = 1.0f
    override val castingEffectName = StatusEffectName.FIRE_BALL_CASTING

    /**
     * This and fireDurationSec can be read only through a FireBallData reference.
     * FireExplosionData holds separate vals with the same names.
     */
    val fireSpawnChance = 0.5f
    val fireDurationSec = 60.0f
}
