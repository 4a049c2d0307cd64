/*
 * Server packet giving a cooldown time as a Float alongside its ConsumableType.
 */
package com.obdafen.pionline.common.packets

import game_data.definitions.ConsumableType

data class PacketStartedGlobalCooldown(
    val time: Float,
    val consumableType: ConsumableType,
) : ServerPacket
