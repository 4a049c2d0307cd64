package com.obdafen.pionline.common.packets

/**
 * Server packet with nullable character identification and target strings, each null by default.
 */
data class PacketAttacking(val characterIdentification: String? = null, val target: String? = null) : ServerPacket
