/*
 * Server packet describing one operation applied to a single item in a given container for one
 * character, with an equipment slot that may be null.
 */
package com.obdafen.pionline.common.packets

data class ItemOperation(val characterIdentification: String,
                         val operationType: ContainerOperationType,
                         val container: ItemContainerType,
                         val item: UniqueItem,
                         val slot: EquipmentSlot?) : ServerPacket
