/*
 * Server packet carrying an array of leaderboard entries plus a separate entry held in
 * playerEntry.
 */
package com.obdafen.pionline.common.packets

import java.util.Arrays

data class LeaderboardPage(val players: Array<LeaderboardEntry>, var playerEntry: LeaderboardEntry) : ServerPacket {

    override fun hashCode(): Int {
        // Arrays.hashCode hashes the array's contents rather than its identity, and each element
        // contributes only its id hash.
        var result = Arrays.hashCode(players)
        result = 31 * result + playerEntry.hashCode()
        return result
    }

}
