/*
 * Provides HOLY_GROUND's settings: 150 mana, a 180.0 cooldown, self target and instant casting
 * with no casting effect. Five extra constants cover its duration and bonus values.
 */
package com.obdafen.pionline.common.packets.utility.abilities.light_staff

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class HolyGroundData: AbilityData {
    override val name = AbilityName.HOLY_GROUND
    override val manaCost = 150.0f
    override val cooldownSec = 180.0f
    override val target = TargetType.SELF
    override val weaponDamagePercent = 0.0f
    override val castTimeSec = 0.0f
    override val castingEffectName: StatusEffectName? = null
    
    /**
     * These five vals lie outside AbilityData, so reading them needs a HolyGroundData reference.
     */
    val runeDurationSec = 30.0f
    val buffDurationSec = 1.1f
    val additionalArmorPercent = 2.0f
    val additionalManaRegen = 4.0f
    val additionalHealthRegen = 10.0f
}
