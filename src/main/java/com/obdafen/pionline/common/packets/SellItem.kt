/*
 * Client packet pairing a unique item id string with a quantity.
 */
package com.obdafen.pionline.common.packets

data class SellItem(val uniqueId: String, val quantity: Int) : ClientPacket
