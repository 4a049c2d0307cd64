/*
 * Client packet wrapping a whole TeleportLocation, reusing the server-sent value.
 */
package com.obdafen.pionline.common.packets

data class TeleportTo(val location: TeleportLocation) : ClientPacket
