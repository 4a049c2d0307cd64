/*
 * Server packet that fills a quest window with title, description, objectives, quest state, reward
 * and the name of the NPC for turn-in.
 */
package com.obdafen.pionline.common.packets

import com.obdafen.pionline.common.QuestReward
import com.obdafen.pionline.common.packets.utility.quests.QuestState

data class PacketOpenQuestWindow(
    val questId: String,
    val title: String,
    val description: String,
    val objectives: kotlin.Array<PacketQuestObjective>,
    val questState: QuestState,
    val reward: QuestReward,
    val turnInNpcName: String
) : ServerPacket
