/*
 * Sets DESPERATE_PRAYER's constant values: creature target, 50 mana, 1.0 cooldown and 1.0 cast
 * time, shown with DESPERATE_PRAYER_CASTING. Unlike the other classes here, it adds nothing beyond
 * the AbilityData overrides.
 */
package com.obdafen.pionline.common.packets.utility.abilities.light_staff

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class DesperatePrayerData: AbilityData {
    override val name = AbilityName.DESPERATE_PRAYER
    override val manaCost = 50.0f
    override val cooldownSec = 1.0f
    override val target = TargetType.CREATURE
    override val weaponDamagePercent = 3.0f
    override val castTimeSec = 1.0f
    override val castingEffectName = StatusEffectName.DESPERATE_PRAYER_CASTING
}
