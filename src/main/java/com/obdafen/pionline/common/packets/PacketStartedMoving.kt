/*
 * Client packet with an optional ServerPosition target, null when omitted.
 */
package com.obdafen.pionline.common.packets

import game_data.position.ServerPosition

data class PacketStartedMoving(
    val targetPosition: ServerPosition? = null,
) : ClientPacket
