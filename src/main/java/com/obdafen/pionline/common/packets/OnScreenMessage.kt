/*
 * Server packet carrying one fixed on-screen message, either PartyFull or PlayerInParty, or null.
 */
package com.obdafen.pionline.common.packets

data class OnScreenMessage(val response: Message? = null) : ServerPacket {


    enum class Message {
        PartyFull,
        PlayerInParty
    }
}
