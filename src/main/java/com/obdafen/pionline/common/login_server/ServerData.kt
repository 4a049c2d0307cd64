/*
 * Game-server report to the login server that wraps one nullable ServerItem.
 */
package com.obdafen.pionline.common.login_server

import com.obdafen.pionline.common.login_server.utils.ServerItem

data class ServerData(val serverItem: ServerItem? = null) : GameServerToLoginPacket()
