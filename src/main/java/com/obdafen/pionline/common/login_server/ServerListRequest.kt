/*
 * Client request for the server list, sending its version and username, both nullable.
 */
package com.obdafen.pionline.common.login_server

data class ServerListRequest(val clientVersion: String? = null, val username: String? = null) : ClientToLoginPacket()
