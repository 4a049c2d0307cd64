/*
 * Five quest states, declared in order from NONE through COMPLETED.
 */
package com.obdafen.pionline.common.packets.utility.quests

enum class QuestState {
    NONE,
    AVAILABLE,
    IN_PROGRESS, 
    READY_TO_TURN_IN,
    COMPLETED
}
