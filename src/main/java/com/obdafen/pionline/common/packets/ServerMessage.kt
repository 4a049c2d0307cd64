/*
 * Server packet with an optional integer code, such as STORE_STARTED or STORE_CLOSED.
 */
package com.obdafen.pionline.common.packets

data class ServerMessage(val message: Int? = null) : ServerPacket {
    companion object {
        const val STORE_STARTED: Int = 1
        const val STORE_CLOSED: Int = 2
    }
}
