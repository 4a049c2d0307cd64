/*
 * A ServerPacket with an id, current health and maximum health, each nullable and null by default.
 */
package com.obdafen.pionline.common.packets

data class PacketHealthUpdate(
    val id: String? = null,
    val currHealth: Float? = null,
    val maxHealth: Float? = null,
) : ServerPacket
