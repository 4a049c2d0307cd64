/*
 * Server packet with an optional character identification and target, both defaulting to null.
 */
package com.obdafen.pionline.common.packets

data class PacketStopAttacking(
        val characterIdentification: String? = null,
        val target: String? = null
) : ServerPacket
