/*
 * Client packet asking for an operation on the quest with the given id, with an item that may be
 * null.
 */
package com.obdafen.pionline.common.packets

import com.obdafen.pionline.common.packets.utility.quests.QuestOperation

import game_data.item.Item

data class PacketQuestOperation(
    val questId: String,
    val questOperation: QuestOperation,
    val packetItem: Item?
) : ClientPacket
