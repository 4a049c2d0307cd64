/*
 * Server packet giving a character's new ServerPosition and the TeleportMethod used. All three
 * fields are required.
 */
package com.obdafen.pionline.common.packets

import com.obdafen.pionline.common.packets.utility.TeleportMethod

import game_data.position.ServerPosition

data class PacketTeleport(
        val characterIdentification: String,
        val position: ServerPosition,
        val method: TeleportMethod
) : ServerPacket
