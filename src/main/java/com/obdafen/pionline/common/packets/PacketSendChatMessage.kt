/*
 * Client chat packet: message text, channel, and an optional target character name defaulting to
 * null.
 */
package com.obdafen.pionline.common.packets

import com.obdafen.pionline.common.chat.ChatChannel

data class PacketSendChatMessage(
    val message: String,
    val channel: ChatChannel,
    val targetCharacterName: String? = null,
) : ClientPacket
