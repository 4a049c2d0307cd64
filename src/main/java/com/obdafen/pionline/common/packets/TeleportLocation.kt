/*
 * Server packet describing a teleport destination by position, display name and price.
 */
package com.obdafen.pionline.common.packets

import game_data.position.ServerPosition

data class TeleportLocation(val position: ServerPosition, val name: String, val price: Int) : ServerPacket
