/*
 * Client login packet; the username defaults to null when it is left out.
 */
package com.obdafen.pionline.common.packets

data class PacketLogin(val username: String? = null) : ClientPacket
