/*
 * Client container-operation request; every field is nullable and defaults to null.
 */
package com.obdafen.pionline.common.packets

data class ContainerOperationRequest(
    val operationType: ContainerOperationType? = null,
    val itemUniqueId: String? = null,
    val quantity: Int? = null,
    val containerType: ItemContainerType? = null
) : ClientPacket
