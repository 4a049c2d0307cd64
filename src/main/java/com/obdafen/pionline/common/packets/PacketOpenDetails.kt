/*
 * Server packet with a character's name, database id, level, party and friend flags.
 */
package com.obdafen.pionline.common.packets

data class PacketOpenDetails(
    val name: String,
    val databaseId: String,
    val level: Int,
    val inParty: Boolean,
    val isFriend: Boolean
) : ServerPacket
