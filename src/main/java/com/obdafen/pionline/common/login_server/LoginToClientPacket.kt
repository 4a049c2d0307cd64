package com.obdafen.pionline.common.login_server

/**
 * Packet sent from login server to client
 */
sealed class LoginToClientPacket : LoginServerPacket
