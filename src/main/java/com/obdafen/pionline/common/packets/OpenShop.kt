/*
 * Server packet listing shop items; its hash uses the array's contents and is 0 when items is
 * null.
 */
package com.obdafen.pionline.common.packets

data class OpenShop(val items: Array<UniqueItem>? = null) : ServerPacket {

	override fun hashCode(): Int {
		return items?.contentHashCode() ?: 0
	}

}
