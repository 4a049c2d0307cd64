/*
 * Login-server reply to the client carrying a news message, which defaults to null.
 */
package com.obdafen.pionline.common.login_server

data class News(val message: String? = null) : LoginToClientPacket()
