/*
 * Server packet pairing a new title with a character identification, both nullable and null by
 * default.
 */
package com.obdafen.pionline.common.packets

data class PacketCharacterChangedTitle(val newTitle: String? = null, val characterIdentification: String? = null) : ServerPacket
