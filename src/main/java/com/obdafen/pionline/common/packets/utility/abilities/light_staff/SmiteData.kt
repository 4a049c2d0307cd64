/*
 * Fixes SMITE's values: creature target, instant cast, 15 mana and 2.0 cooldown. It uses the
 * shared SPELL_CAST effect rather than a Smite-specific name.
 */
package com.obdafen.pionline.common.packets.utility.abilities.light_staff

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class SmiteData: AbilityData {
    override val name = AbilityName.SMITE
    override val manaCost = 15.0f
    override val cooldownSec = 2.0f
    override val target = TargetType.CREATURE
    override val weaponDamagePercent = 1.5f
    override val castTimeSec = 0.0f
    override val castingEffectName = StatusEffectName.SPELL_CAST
}
