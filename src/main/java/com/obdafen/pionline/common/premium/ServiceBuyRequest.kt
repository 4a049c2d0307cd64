/*
 * Client packet naming by id the service to buy, null by default.
 */
package com.obdafen.pionline.common.premium

import com.obdafen.pionline.common.packets.ClientPacket

data class ServiceBuyRequest(
    val serviceId: Int? = null
) : ClientPacket
