/*
 * Server packet holding a mutable, nullable endTime stored as a Long.
 */
package com.obdafen.pionline.common.premium

import com.obdafen.pionline.common.packets.ServerPacket

data class PacketAdsDisabled(
    var endTime: Long? = null,
) : ServerPacket
