/*
 * Server packet carrying a single ground world object.
 */
package com.obdafen.pionline.common.packets

data class GroundItemOwnerLifted(
    val item: PacketWorldObject
) : ServerPacket
