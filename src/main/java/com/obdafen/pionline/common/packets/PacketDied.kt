/*
 * A ServerPacket holding a single id string, which defaults to null.
 */
package com.obdafen.pionline.common.packets

data class PacketDied(
    val id: String? = null,
) : ServerPacket
