/*
 * Adds a per-frame check to SlotDragAndDrop and adds its own names for source and target
 * registration. Other code reaches the same class through the InputManager and ItemModel aliases.
 */
package ui.slots

import com.badlogic.gdx.scenes.scene2d.Stage

/**
 * The one drag-and-drop controller of the game stage: the quick slots, the inventory grid and the
 * equipment take part in it.
 */
class SlotManager(private val stage: Stage) : SlotDragAndDrop() {
    fun addDragSource(source: Source) = addSource(source)

    fun addDropTarget(target: Target<*>) = addTarget(target)

    /**
     * Called every frame: a drag whose source left the stage (a window closed under it) is cancelled.
     */
    fun update() {
        // A null stage means the source actor was removed from the stage tree. cancel() then
        // resets the target without calling the source's dragStop.
        if (isDragging && currentSource?.actor?.stage == null) cancel()
    }
}

typealias InputManager = SlotManager
typealias ItemModel = SlotManager
typealias SlotView<T> = ItemSlot<T>
