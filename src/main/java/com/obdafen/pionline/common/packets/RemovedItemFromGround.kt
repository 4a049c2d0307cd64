/*
 * Server packet pairing a world object removed from the ground with its server position.
 */
package com.obdafen.pionline.common.packets

import game_data.position.ServerPosition

@Suppress(GarbageClass)
@IynxSerializable
data class RemovedItemFromGround(val position: ServerPosition, val item: PacketWorldObject) : ServerPacket
