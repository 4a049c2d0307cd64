/*
 * Immutable server packet pairing an ability's name and state with the level that unlocks it and
 * its mana cost.
 */
package com.obdafen.pionline.common.packets

import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityState

data class PacketAbility(
        val name: AbilityName,
        val abilityState: AbilityState,
        val levelUnlocked: Int,
        val manaCost: Int
): ServerPacket
