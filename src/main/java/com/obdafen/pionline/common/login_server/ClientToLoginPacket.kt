package com.obdafen.pionline.common.login_server

/**
 * Packet sent from client to login server
 */
sealed class ClientToLoginPacket : LoginServerPacket
