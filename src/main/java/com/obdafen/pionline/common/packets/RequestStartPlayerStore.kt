/*
 * Client packet carrying an optional store message and the array of items offered.
 */
package com.obdafen.pionline.common.packets

data class RequestStartPlayerStore(val message: String?, val items: Array<PlayerStoreItem>) : ClientPacket
