/*
 * Server packet naming one character id, which is null when no argument is given.
 */
package com.obdafen.pionline.common.packets

data class PacketRemoveCharacter(
    val id: String? = null,
) : ServerPacket
