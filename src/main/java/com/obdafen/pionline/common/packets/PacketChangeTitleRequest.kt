/*
 * Client packet holding a requested new title, which is nullable and null by default.
 */
package com.obdafen.pionline.common.packets

data class PacketChangeTitleRequest(val newTitle: String? = null) : ClientPacket
