/*
 * Memberless marker subtype of Packet, implemented by the server packets here.
 */
package com.obdafen.pionline.common.packets

interface ServerPacket : Packet
