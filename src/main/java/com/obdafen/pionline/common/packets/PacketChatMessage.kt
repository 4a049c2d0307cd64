/*
 * A ServerPacket carrying one chat message with its author, channel, and an optional target name
 * that defaults to null.
 */
package com.obdafen.pionline.common.packets

import com.obdafen.pionline.common.chat.ChatChannel

data class PacketChatMessage(
    val databaseId: String,
    val message: String,
    val authorName: String,
    val channel: ChatChannel,
    val targetName: String? = null,
) : ServerPacket
