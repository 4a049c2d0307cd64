/*
 * Bundles a quest's state, name, NPC ids and objective array into one ServerPacket; the generated
 * equals compares that array by reference, not contents.
 */
package com.obdafen.pionline.common.packets

import com.obdafen.pionline.common.packets.utility.quests.QuestState

data class PacketQuestStateUpdated(
    val startNpcId: String,
    val turnInNpcId: String,
    val questId: String,
    val questState: QuestState,
    val questName: String,
    val turnInNpcName: String?,
    val objective: Array<PacketQuestObjective>,
) : ServerPacket
