/*
 * Holds the bag and equipment lists, both updated from server operations through one shared apply
 * step, plus a log of removed bag items and a set of items held back from selling. Every change is
 * applied first and then passed to each registered ItemDropTarget, tagged with the container it
 * affected. Gold and the socket overflow are computed from the lists on every read.
 */
package app.inventory

import com.obdafen.pionline.common.items.ItemSocketBonus
import com.obdafen.pionline.common.packets.ContainerOperationType
import com.obdafen.pionline.common.packets.ItemContainerType
import com.obdafen.pionline.common.packets.UniqueItem
import game_data.item.Item
import game_data.item.utils.isHandSlot

/**
 * The player's bag and equipment as the server reported them, with listeners told of every change.
 */
class Inventory {
    val items: MutableList<UniqueItem> = mutableListOf()
    /**
     * Updated by apply through recordOperation.
     */
    val equippedItems: MutableList<UniqueItem> = mutableListOf()

    /** Items that left the bag since it was loaded. */
    val removed: MutableList<UniqueItem> = mutableListOf()

    /** Items held back from selling. */
    val excluded: MutableSet<UniqueItem> = mutableSetOf()

    private val listeners = mutableListOf<ItemDropTarget>()
    /**
     * Stays 0 until setMaxSlots runs.
     */
    private var slotLimit = 0

    val maxSlots: Int get() = slotLimit

    /** A limit of -1 (none reported) never counts as full. */
    val isFull: Boolean get() = slotLimit >= 0 && items.size >= slotLimit

    /** Gold is an item: the sum of all gold stacks in the bag. */
    val gold: Int get() = items.filter { it.item is Item.Gold }.sumOf { it.quantity }

    /**
     * Returns the same mutable list as items, typed as read-only.
     */
    fun items(): List<UniqueItem> = items

    fun reservedItems(): Set<UniqueItem> = excluded

    fun setMaxSlots(slots: Int) {
        slotLimit = slots
    }

    /**
     * The sockets of the equipped hand items that do not count: only two sockets of the same type
     * are allowed for weapons, the highest levels first.
     */
    fun getAllItems(): List<ItemSocketBonus> =
        equippedItems.filter { it.item.isHandSlot }
            .flatMap { it.sockets.toList() }
            .groupBy { it.fieldType }
            .values
            .flatMap { sockets -> sockets.sortedByDescending { it.level }.drop(2) }

    /** A change to the bag. */
    fun applyOperation(item: UniqueItem, operation: ContainerOperationType) {
        // The bag is changed before the listeners hear of it, so they read the new state.
        apply(items, item, operation)
        when (operation) {
            // A removed item is logged, and adding it back takes it off the log; quantity changes
            // leave the log alone.
            ContainerOperationType.REMOVED -> removed.add(item)
            ContainerOperationType.ADDED -> removed.remove(item)
            else -> {}
        }
        notify(item, operation, ItemContainerType.INVENTORY)
    }

    /** A change to the equipment. */
    fun recordOperation(item: UniqueItem, operation: ContainerOperationType) {
        apply(equippedItems, item, operation)
        notify(item, operation, ItemContainerType.EQUIPPED_ITEMS)
    }

    fun addListener(listener: ItemDropTarget) {
        listeners.add(listener)
    }

    fun addDropTarget(listener: ItemDropTarget) = addListener(listener)

    fun removeListener(listener: ItemDropTarget) {
        listeners.remove(listener)
    }

    private fun apply(list: MutableList<UniqueItem>, item: UniqueItem, operation: ContainerOperationType) {
        // Items are equal by uniqueId, so a changed stack replaces the old entry.
        val index = list.indexOf(item)
        when (operation) {
            ContainerOperationType.ADDED, ContainerOperationType.QUANTITY_CHANGED ->
                if (index >= 0) list[index] = item else list.add(item)
            ContainerOperationType.REMOVED -> if (index >= 0) list.removeAt(index)
        }
    }

    private fun notify(item: UniqueItem, operation: ContainerOperationType, container: ItemContainerType) {
        // Iterates over a copy, so a listener may add or remove listeners during the callback
        // without a ConcurrentModificationException.
        listeners.toList().forEach { it.onItemDropped(item, operation, container) }
    }
}
