/*
 * Client packet naming an owner, an item's unique id and a quantity to buy.
 */
package com.obdafen.pionline.common.packets

@IynxSerializable
data class RequestBuyFromPlayer(val ownerName: String, val itemUniqueId: String, val quantity: Int) : ClientPacket
