/*
 * Holds allQuests, computed once when this file's top-level state initializes, from
 * collectImplementations on QuestData.
 */
package game_data.quest

import game_data.collectImplementations

val allQuests = QuestData::class.collectImplementations()
