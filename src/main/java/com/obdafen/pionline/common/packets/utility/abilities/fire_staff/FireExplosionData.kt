/*
 * Holds the FIRE_EXPLOSION settings as constants. It has self target, zero cast time and no
 * casting effect, plus four settings of its own. The empty parentheses give a no-argument primary
 * constructor, so instances are alike.
 */
package com.obdafen.pionline.common.packets.utility.abilities.fire_staff

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class FireExplosionData(): AbilityData {
    override val name = AbilityName.FIRE_EXPLOSION
    override val manaCost = 30.0f
    override val cooldownSec = 5.0f
    override val target = TargetType.SELF
    override val weaponDamagePercent = 0.5f
    override val castTimeSec = 0.0f
    /**
     * The explicit nullable type keeps the declared type StatusEffectName? rather than the type
     * inferred from the null literal.
     */
    override val castingEffectName: StatusEffectName? = null

    val fireSpawnChance = 0.4f
    val fireDurationSec = 60.0f
    val burningEnemiesDamageMultiplier = 2.0f
    /**
     * Unlike the Float settings, this one is an Int.
     */
    val rangeTiles = 1
}
