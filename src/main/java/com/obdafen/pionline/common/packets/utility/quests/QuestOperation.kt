/*
 * Declares three quest operations: accept, abandon and turn in.
 */
package com.obdafen.pionline.common.packets.utility.quests

enum class QuestOperation {
    ACCEPT,
    ABANDON,
    TURN_IN
}
