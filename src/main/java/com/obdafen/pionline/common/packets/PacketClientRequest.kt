/*
 * A ClientPacket that wraps one ClientRequest, which is null when none is given.
 */
package com.obdafen.pionline.common.packets

data class PacketClientRequest(
    val request: ClientRequest? = null,
) : ClientPacket
