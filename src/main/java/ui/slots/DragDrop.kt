package ui.slots

import app.ability.AbilityButton as AbilityCell
import app.ability.cast.AbilityCellBar
import app.inventory.ItemCell
import app.inventory.ItemListPane
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName

/**
 * Creates the source of the drag and drop Scene2D logic
 * @param onDrop called when the drag stops
 */
fun AbilityCellBar.createSlotDragSource(onDrop: () -> Unit) = object : SlotDragAndDrop.Source(this) {

    // One payload is reused across drags, and each drag puts a fresh cell into it.
    private val payload = SlotDragAndDrop.Payload<ItemSlot<*>>()

    override fun dragStart(event: InputEvent?, x: Float, y: Float, pointer: Int):
            SlotDragAndDrop.Payload<ItemSlot<*>> {
        // create a new cell for the payload
        val newCell = when (val slot = this@createSlotDragSource.cell) {
            is AbilityCell -> AbilityCell(AbilityName.BLINK, slot.manaCost, { })
            is ItemCell -> ItemCell()
            else -> throw IllegalStateException("item type not supported ${this@createSlotDragSource}")
        }
        payload.item = newCell
        payload.item.copyFrom(this@createSlotDragSource.cell)
        return payload
    }

    // The source slot is emptied whether or not a target took the payload. The target may be null.
    override fun dragStop(
        event: InputEvent?,
        x: Float,
        y: Float,
        pointer: Int,
        payload: SlotDragAndDrop.Payload<*>?,
        target: SlotDragAndDrop.Target<*>?
    ) {
        // reset the cell when finished
        this@createSlotDragSource.cell.resetSlot()
        // execute the default drag stop logic
        super.dragStop(event, x, y, pointer, payload, target)
        // execute the callback
        onDrop()
    }

}

/**
 * Creates the source of the drag and drop Scene2D logic
 */
fun ItemListPane.createPayloadDragSource() = object : SlotDragAndDrop.Source(this) {
    
    private var payload: SlotDragAndDrop.Payload<ItemCell> = SlotDragAndDrop.Payload()

    init {
        // A single cell is reused for every drag.
        payload.item = ItemCell { }
    }

    override fun dragStart(event: InputEvent?, x: Float, y: Float, pointer: Int): SlotDragAndDrop.Payload<ItemCell>? {
        // Each drag takes the item pressed for it; with nothing selected no drag starts.
        this@createPayloadDragSource.selectedItem?.let { item ->
            payload.item.setItem(item)
            this@createPayloadDragSource.selectedItem = null
        } ?: return null
        return payload
    }

}


/**
 * Creates the target of the drag and drop Scene2D logic
 * @param onDrop called when the payload of type T is dropped into this target
 */
fun <T : ItemSlot<*>> Actor.createDropTarget(onDrop: (T) -> Unit) = object : SlotDragAndDrop.Target<T>(this) {

    override fun drag(
        source: SlotDragAndDrop.Source?,
        payload: SlotDragAndDrop.Payload<T>?,
        x: Float,
        y: Float,
        pointer: Int
    ): Boolean {
        // Accepts any payload anywhere over the actor.
        return true
    }

    override fun drop(source: SlotDragAndDrop.Source?, payload: SlotDragAndDrop.Payload<T>?, x: Float, y: Float, pointer: Int) {
        // A null payload or a null item is ignored.
        payload ?: return
        payload.item?.let { onDrop(it) }
    }

}
