/*
 * Client packet asking for an OperationType on a database id. Both fields are required.
 */
package com.obdafen.pionline.common.packets

data class PartyOperationRequest(
        val databaseId: String,
        val operationType: OperationType
) : ClientPacket
