/*
 * Quest objective with its current progress; the quantity, item and monster fields may each be
 * null.
 */
package com.obdafen.pionline.common.packets

import game_data.item.Item

data class PacketQuestObjective(val currentProgress: Int, val quantityRequired: Int?, val itemRequired: Item?, val monsterRequiredName: String?) : ServerPacket
