/*
 * Client packet carrying a nullable character id, null when constructed without arguments.
 */
package com.obdafen.pionline.common.packets

data class PacketSelectedChar(
    val id: String? = null,
) : ClientPacket
