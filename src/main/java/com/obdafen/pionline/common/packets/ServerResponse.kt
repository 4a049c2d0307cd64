/*
 * Server packet holding one optional Response value for character creation and login outcomes;
 * null means unset.
 */
package com.obdafen.pionline.common.packets

data class ServerResponse(val response: Response? = null) : ServerPacket {
    enum class Response {
        CharacterNameTaken,
        CharacterListFull,
        NewCharacterCreated,
        LoginOk,
        LoginFail,
        NewNameNotAvailable,
    }
}
