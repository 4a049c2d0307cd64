/*
 * Client packet asking to use or drop an item, named by its unique id, with a quantity; every
 * field defaults to null.
 */
package com.obdafen.pionline.common.packets

data class ItemOperationRequest(
        val operationType: ItemOperationRequestType? = null,
        val itemUniqueId: String? = null,
        val quantity: Int? = null) : ClientPacket
