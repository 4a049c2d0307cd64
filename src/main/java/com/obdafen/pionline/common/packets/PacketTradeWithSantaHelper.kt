/*
 * Client packet with no fields, so sending its type is the whole request.
 */
package com.obdafen.pionline.common.packets

class PacketTradeWithSantaHelper : ClientPacket
