/*
 * Server packet giving one ability's name and its new cooldown in seconds, as a Float.
 */
package com.obdafen.pionline.common.packets

import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName

data class PacketAbilityCooldownChanged(
        val ability: AbilityName,
        val cooldownSec: Float
) : ServerPacket
