package com.obdafen.pionline.common.packets

import game_data.position.ServerPosition

/**
 * Serwer żąda ruchu gracza. Pozycja mapy i pozycja wewnątrz kafelka mapy
 */
data class ServerRequestMovement(val targetPosition: ServerPosition?) : ServerPacket
