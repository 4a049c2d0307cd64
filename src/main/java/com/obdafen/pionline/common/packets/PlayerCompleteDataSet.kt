/*
 * Server packet bundling character data, statistics, the server time and a supporter flag, all of
 * them required.
 */
package com.obdafen.pionline.common.packets

data class PlayerCompleteDataSet(
        val characterData: PacketCharacterData,
        val statistics: PlayerStatistics,
        val serverTime: Long,
        val isSupporter: Boolean) : ServerPacket
