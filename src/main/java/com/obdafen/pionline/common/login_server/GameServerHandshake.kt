/*
 * Message a game server sends the login server, carrying its name and version, both defaulting to
 * null.
 */
package com.obdafen.pionline.common.login_server

data class GameServerHandshake(
    val name: String? = null,
    val serverVersion: String? = null
) : GameServerToLoginPacket()
