/*
 * Most channels open at level 0; GLOBAL, POLISH and PORTUGUESE need level 5.
 */
package com.obdafen.pionline.common.chat

enum class ChatChannel(val levelAllowed: Int = 0) {
    SAY,
    SYSTEM,
    PARTY,
    WHISPER,
    GLOBAL(5),
    POLISH(5),
    PORTUGUESE(5),
    COMMAND;

    fun isAllowedToUse(playerLevel: Int) = playerLevel >= levelAllowed
}
