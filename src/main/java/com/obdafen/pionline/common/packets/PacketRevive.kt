/*
 * Server packet holding a character identification string that defaults to null.
 */
package com.obdafen.pionline.common.packets

data class PacketRevive(
    val characterIdentification: String? = null,
) : ServerPacket
