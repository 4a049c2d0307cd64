/*
 * A ServerPacket saying one character got a named status effect from another character, with a
 * duration and a stack count that defaults to zero.
 */
package com.obdafen.pionline.common.packets

import com.obdafen.pionline.common.packets.utility.StatusEffectName

data class PacketGotStatusEffect(
    val characterIdentification: String,
    val sourceCharacterIdentification: String,
    val statusEffect: StatusEffectName,
    val duration: Float,
    val stacks: Int = 0
) : ServerPacket
