/*
 * A ServerPacket that lists UniqueItem entries, an empty array by default, with an optional slot
 * count.
 */
package com.obdafen.pionline.common.packets

data class PacketItemList(
    val items: Array<UniqueItem> = arrayOf(),
    val maxSlots: Int? = null,
) : ServerPacket
