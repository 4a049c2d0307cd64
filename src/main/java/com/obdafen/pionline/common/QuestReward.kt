/*
 * Quest rewards carry experience and fixed items through a private constructor, so only the three
 * nested subclasses can be created, and RandomItem adds a separate randomItems pool. The
 * subclasses take items first but pass named arguments to the parent.
 */
package com.obdafen.pionline.common

import game_data.quest.QuestItemDrop

@NoArg
sealed class QuestReward private constructor(val experience: Long, val items: Array<QuestItemDrop>) {
    @NoArg
    class SelectOneItem(items: Array<QuestItemDrop>, experience: Long) : QuestReward(items = items, experience = experience)
    @NoArg
    class AllItems(items: Array<QuestItemDrop>, experience: Long) : QuestReward(items = items, experience = experience)
    @NoArg
    class RandomItem(items: Array<QuestItemDrop>, val randomItems: Array<QuestItemDrop>, experience: Long) : QuestReward(items = items, experience = experience)
}
