/*
 * Client packet with no fields; as a plain class, its instances compare by identity.
 */
package com.obdafen.pionline.common.packets

class PacketReviveInTown() : ClientPacket {}
