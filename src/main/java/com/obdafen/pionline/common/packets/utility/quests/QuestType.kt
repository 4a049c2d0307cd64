/*
 * Quest kinds, with NONE as an entry for no specific type.
 */
package com.obdafen.pionline.common.packets.utility.quests

enum class QuestType {
    NONE,
    REFORGE_STONES,
    KILL_MONSTERS,
    GATHER_ITEMS
}
