package com.obdafen.pionline.common.packets

/**
 * Implemented by the client's requests in this and other packages.
 */
interface ClientPacket : Packet
