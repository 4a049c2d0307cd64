/*
 * Client packet carrying an optional integer code, such as CLOSE_STORE.
 */
package com.obdafen.pionline.common.packets

data class ClientMessage(
    val message: Int? = null
) : ClientPacket {
    companion object{
        const val CLOSE_STORE = 1
    }
}
