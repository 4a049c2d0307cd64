/*
 * Server packet naming a character by identification string, which defaults to null.
 */
package com.obdafen.pionline.common.packets

data class PacketStartedForceAttack(
    val characterIdentification: String? = null,
) : ServerPacket
