/*
 * Server packet with warehouse items, slot limit and upgrade level, all nullable; as a plain class
 * it compares by identity.
 */
package com.obdafen.pionline.common.packets

class OpenWarehouse(
		val warehouseItems: Array<UniqueItem>? = null,
		val maxSlots: Int? = null,
		val currentUpgradeLevel: Int? = null) : ServerPacket
