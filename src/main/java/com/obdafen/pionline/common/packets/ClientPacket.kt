package com.obdafen.pionline.common.packets

/**
 * Because it is sealed, implementers must share this package and module, which allows exhaustive
 * when.
 */
sealed interface ClientPacket : Packet
