/*
 * Supplies constant values for the HOOK ability through AbilityData, aimed at a creature rather
 * than at the caster.
 */
package com.obdafen.pionline.common.packets.utility.abilities.sword_shield

import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class HookData : AbilityData {
    override val name = AbilityName.HOOK

    override val target = TargetType.CREATURE

    override val range = 8.5f

    override val weaponDamagePercent = 0.5f

    override val manaCost = 20f

    override val cooldownSec = 5f

    override val castTimeSec = 0f

    /**
     * Unlike ChallengingShoutData, this names a casting effect even though castTimeSec is 0f, and
     * its type is inferred as non-null StatusEffectName.
     */
    override val castingEffectName = StatusEffectName.SPELL_CAST
}
