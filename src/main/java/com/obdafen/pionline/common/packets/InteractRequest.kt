/*
 * Client request to interact with a ground world object at a position.
 */
package com.obdafen.pionline.common.packets

import game_data.position.ServerPosition

data class InteractRequest(
    val groundItem: PacketWorldObject,
    val position: ServerPosition
) : ClientPacket
