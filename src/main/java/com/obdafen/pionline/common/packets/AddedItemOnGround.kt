/*
 * Server packet placing a world object at a ground position.
 */
package com.obdafen.pionline.common.packets

import game_data.position.ServerPosition

data class AddedItemOnGround(
    val position: ServerPosition,
    val item: PacketWorldObject
): ServerPacket
