/*
 * Client request to buy a given quantity of an item by id.
 */
package com.obdafen.pionline.common.packets

data class BuyItem(
    val itemId: String,
    val quantity: Int
) : ClientPacket
