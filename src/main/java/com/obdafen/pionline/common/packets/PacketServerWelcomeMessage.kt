/*
 * Server packet with a welcome message text that stays null unless supplied.
 */
package com.obdafen.pionline.common.packets

data class PacketServerWelcomeMessage(
    val message: String? = null,
) : ServerPacket
