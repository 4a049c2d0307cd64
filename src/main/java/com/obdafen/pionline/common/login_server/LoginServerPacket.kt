/*
 * Marker packet type implemented by the client, game-server and login-server message bases.
 */
package com.obdafen.pionline.common.login_server

import com.obdafen.pionline.common.packets.Packet

interface LoginServerPacket : Packet
