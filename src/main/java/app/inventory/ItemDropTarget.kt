/*
 * Abstract base for drop targets: it takes the accepted container types and requires a callback
 * that gets the dropped item, the operation and the container type.
 */
package app.inventory

import com.obdafen.pionline.common.packets.ContainerOperationType
import com.obdafen.pionline.common.packets.ItemContainerType
import com.obdafen.pionline.common.packets.UniqueItem

abstract class ItemDropTarget(vararg acceptedOperationTypes: ItemContainerType) {
    private val acceptedTypes = acceptedOperationTypes
    abstract fun onItemDropped(item: UniqueItem, operationType: ContainerOperationType, containerType: ItemContainerType)
}
