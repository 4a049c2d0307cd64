/*
 * Login-server reply telling the client it cannot connect, with a nullable reason.
 */
package com.obdafen.pionline.common.login_server

import com.obdafen.pionline.common.login_server.utils.UnableToConnectReason

data class UnableToConnect(val reason: UnableToConnectReason? = null) : LoginToClientPacket()
