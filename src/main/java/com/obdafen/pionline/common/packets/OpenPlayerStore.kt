/*
 * Server packet listing a player store's items together with the owner's name.
 */
package com.obdafen.pionline.common.packets

import java.util.Arrays

data class OpenPlayerStore(val items: Array<PlayerStoreItem>, val ownerName: String) : ServerPacket {

	override fun hashCode(): Int {
		// Hashes the array's contents, not its identity, then folds in the owner name with a
		// multiplier of 31.
		var result = Arrays.hashCode(items)
		result = 31 * result + ownerName.hashCode()
		return result
	}

}
