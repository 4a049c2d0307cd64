/*
 * Server packet pairing a service id with its availability, both nullable.
 */
package com.obdafen.pionline.common.premium

import com.obdafen.pionline.common.packets.ServerPacket

data class ItemShopService(
    val serviceId: Int? = null,
    val isAvailable: Boolean? = null
) : ServerPacket
