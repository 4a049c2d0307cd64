/*
 * Server packet listing teleport locations, hashed by the array's contents rather than its
 * identity.
 */
package com.obdafen.pionline.common.packets

import java.util.Arrays

data class OpenTeleport(val locations: Array<TeleportLocation>) : ServerPacket {

	override fun hashCode(): Int {
		return Arrays.hashCode(locations)
	}

}
