/*
 * Supplies the fixed BLINK settings through the AbilityData overrides. The class takes no
 * constructor arguments and holds only vals, so every instance reports the same 40 mana cost, 8
 * second cooldown and point target.
 */
package com.obdafen.pionline.common.packets.utility.abilities.fire_staff

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class BlinkData: AbilityData {
    override val name = AbilityName.BLINK
    override val manaCost = 40.0f
    override val cooldownSec = 8.0f
    override val target = TargetType.POINT
    override val weaponDamagePercent = 0.0f
    override val castTimeSec = 0.0f
    override val castingEffectName = StatusEffectName.TELEPORT_CAST
}
