package com.obdafen.pionline.common.packets

import game_data.position.ServerPosition

/**
 * Kafelek zmienił pozycję.
 */
data class TileChanged(val id: String, val newPosition: ServerPosition) : ServerPacket
