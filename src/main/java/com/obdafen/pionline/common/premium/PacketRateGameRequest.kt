/*
 * Client packet without fields, so its type alone is the message.
 */
package com.obdafen.pionline.common.premium

import com.obdafen.pionline.common.packets.ClientPacket

class PacketRateGameRequest : ClientPacket
