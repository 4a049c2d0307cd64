/*
 * Server packet pairing a database id and a name with an OperationType, all required.
 */
package com.obdafen.pionline.common.packets

data class PartyOperation(
        val databaseId: String,
        val name: String,
        val operationType: OperationType
) : ServerPacket
