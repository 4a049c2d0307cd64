/*
 * Client packet asking for a leaderboard page ordered by one of the five nested sorting keys.
 */
package com.obdafen.pionline.common.packets

@IynxSerializable
data class RequestLeaderboardPage(val sorting: Sorting) : ClientPacket {
    @Suppress(GarbageClass)
    @IynxSerializable
    enum class Sorting {
        Level,
        Skill,
        PvPKills,
        PKKills,
        TimeInGame
    }
}
