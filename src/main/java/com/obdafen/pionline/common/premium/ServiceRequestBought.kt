/*
 * Server packet carrying the id of a bought service, null by default.
 */
package com.obdafen.pionline.common.premium

import com.obdafen.pionline.common.packets.ServerPacket

data class ServiceRequestBought(
    val serviceId: Int? = null
) : ServerPacket
