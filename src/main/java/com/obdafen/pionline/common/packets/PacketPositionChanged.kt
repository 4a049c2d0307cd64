/*
 * Client packet with a position, which defaults to null when it is left out.
 */
package com.obdafen.pionline.common.packets

import game_data.position.ServerPosition

data class PacketPositionChanged(
    val newPosition: ServerPosition? = null,
) : ClientPacket
