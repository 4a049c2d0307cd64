/*
 * Client packet pairing a character id with the new name chosen for it.
 */
package com.obdafen.pionline.common.packets

data class PacketPickCharacterName(val characterId: String, val newName: String) : ClientPacket
