/*
 * Extra slots and upgrade prices grow linearly with the upgrade level; for example, level 3 gives
 * 30 inventory slots costing 60000, or 45 warehouse slots costing 30000.
 */
package com.obdafen.pionline.common

const val INVENTORY_SLOTS_PER_UPGRADE = 10
const val WAREHOUSE_SLOTS_PER_UPGRADE = 15

fun calculateAdditionalInventorySlots(inventoryUpgrade: Int) = inventoryUpgrade * INVENTORY_SLOTS_PER_UPGRADE
fun calculateAdditionalWarehouseSlots(warehouseUpgrade: Int) = warehouseUpgrade * WAREHOUSE_SLOTS_PER_UPGRADE
fun calculateInventoryUpgradePrice(inventoryUpgrade: Int) = inventoryUpgrade * 20000
fun calculateWarehouseUpgradePrice(warehouseUpgrade: Int) = warehouseUpgrade * 10000
