/*
 * Client packet with no fields, so its type alone carries the message.
 */
package com.obdafen.pionline.common.packets

class PacketActivateAdBonus : ClientPacket
