/*
 * Login-server reply to the client listing the servers as a nullable ServerItem array.
 */
package com.obdafen.pionline.common.login_server

import com.obdafen.pionline.common.login_server.utils.ServerItem

data class VersionCheckResult(val servers: Array<ServerItem>? = null) : LoginToClientPacket()
