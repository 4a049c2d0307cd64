/*
 * Client packet naming an item, a stone and an ItemUpgradeType, all of them required.
 */
package com.obdafen.pionline.common.packets

data class PacketUpgradeItemRequestRequest(
        val itemId: String,
        val stoneId: String,
        val type: ItemUpgradeType
) : ClientPacket
