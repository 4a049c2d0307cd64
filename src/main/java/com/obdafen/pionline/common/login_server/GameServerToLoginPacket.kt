/*
 * Sealed base for every message a game server sends to the login server.
 */
package com.obdafen.pionline.common.login_server

sealed class GameServerToLoginPacket : LoginServerPacket
