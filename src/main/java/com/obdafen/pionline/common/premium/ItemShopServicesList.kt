/*
 * Server packet carrying a diamond count, a rate-game flag and an array of ItemShopService
 * entries, each field null by default.
 */
package com.obdafen.pionline.common.premium

import com.obdafen.pionline.common.packets.ServerPacket

data class ItemShopServicesList(
    val diamondsAvailable: Int? = null,
    val rateGameAvailable: Boolean? = null,
    val services: Array<ItemShopService>? = null
) : ServerPacket
