/*
 * Side panel showing seven equipment slots plus a slot-count line and a hunger bar. Container
 * events come in through onItemChanged, which routes each added, removed or quantity-changed item
 * to the matching slot cell; two-handed items fill the main hand and block the off hand. Every
 * slot shares the same deselect and item-selected callbacks, and draw counts down the equipped
 * torch's remaining time each frame. updateHunger refreshes the bar on every call but rebuilds the
 * slot text only when the counts change.
 */
package app.inventory

import app.core.GameApp
import app.core.padAll
import app.core.padCell
import app.core2.LoadingScreen
import app.pelrito.UiScale
import app.ui.UiFactory
import app.widgets.DualColorBar
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Cell
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.packets.ContainerOperationType
import com.obdafen.pionline.common.packets.EquipmentSlot
import com.obdafen.pionline.common.packets.UniqueItem
import game_data.item.utils.isTwoHanded

/**
 * unSelectAll is handed to each slot cell at construction, while itemSelected is attached to each
 * slot in init.
 */
class EquipmentPanel(unSelectAll: () -> Unit, itemSelected: (UniqueItem, Float, Float) -> Unit) : Table() {
    private val headSlot = ItemCell(unSelectAll)
    private val torchSlot = ItemCell(unSelectAll)
    private val neckSlot = ItemCell(unSelectAll)
    private val chestSlot = ItemCell(unSelectAll)
    private val bootsSlot = ItemCell(unSelectAll)
    private val mainHandSlot = ItemCell(unSelectAll)
    private val offHandSlot = ItemCell(unSelectAll)

    private val hungerLabel = LoadingScreen.uiResources.createLabel("Hunger:")
    private val hungerBar = DualColorBar(Color.BLACK, LoadingScreen.uiResources.orangeColor)
    /**
     * These hold the last counts written to slotsLabel. They start at 0 to match the label's
     * initial text for 0 of 0.
     */
    private var displayedCurrent = 0
    private var displayedMax = 0
    private val slotsLabel = LoadingScreen.uiResources.createLabel(GameApp.dictionary.hungerText(0, 0), UiFactory.LabelType.BIG)

    /**
     * Gives a slot cell a fixed 50-unit square with 2 units of padding and returns the cell so
     * callers can chain alignment. Both sides are scaled horizontally, so the cell stays square.
     */
    private fun <T : Actor> styleSlot(slotCell: Cell<T>): Cell<T> {
        slotCell
            .center()
            .width(UiScale.horizontal(50f))
            .height(UiScale.horizontal(50f))
            .padAll(2f)
        return slotCell
    }

    private fun bindSlot(slot: ItemCell, itemSelected: (UniqueItem, Float, Float) -> Unit) {
        slot.setOnItemSelected(itemSelected)
    }

    init {
        bindSlot(headSlot, itemSelected)
        bindSlot(torchSlot, itemSelected)
        bindSlot(neckSlot, itemSelected)
        bindSlot(chestSlot, itemSelected)
        bindSlot(bootsSlot, itemSelected)
        bindSlot(mainHandSlot, itemSelected)
        bindSlot(offHandSlot, itemSelected)

        // The grid has three columns: neck, head and torch on the first row, chest spanning all
        // three on the second, then main hand, boots and off hand.
        styleSlot(add(neckSlot))
        styleSlot(add(headSlot))
        styleSlot(add(torchSlot))
        row()
        styleSlot(add(chestSlot).colspan(3))
        row()
        styleSlot(add(mainHandSlot)).right()
        styleSlot(add(bootsSlot)).right()
        styleSlot(add(offHandSlot))
        row()
        // The text rows below the slots span all three columns, so they sit under the whole grid.
        add(slotsLabel).padAll(3f).padTop(7f).left().colspan(3)
        row()
        add(hungerLabel).colspan(3).left().padCell()
        row()
        add(hungerBar).padAll(2f).colspan(3).width(162f).height(5f)
        // Touchable.enabled lets the panel itself receive input, not just its children.
        touchable = Touchable.enabled
    }

    override fun draw(batch: Batch?, parentAlpha: Float) {
        super.draw(batch, parentAlpha)
        // After drawing, the equipped torch's remaining time drops by this frame's delta, so it
        // only counts down while the panel is drawn. With no torch, or a null time, nothing
        // changes.
        torchSlot.item?.timeRenaming = torchSlot.item?.timeRenaming?.minus(Gdx.graphics.deltaTime)
    }

    /**
     * Applies one container event to the slot it names. ADDED and QUANTITY_CHANGED both redraw the
     * slot with the new item, REMOVED clears it, and other operation types or slots are ignored.
     */
    fun onItemChanged(item: UniqueItem, operationType: ContainerOperationType, slot: EquipmentSlot) {
        when (slot) {
            EquipmentSlot.TORCH -> {
                when (operationType) {
                    ContainerOperationType.ADDED -> {
                        torchSlot.setItem(item)
                    }
                    ContainerOperationType.REMOVED -> {
                        torchSlot.clearItem(item)
                    }
                    ContainerOperationType.QUANTITY_CHANGED -> {
                        torchSlot.setItem(item)
                    }
                    else -> {
                    }
                }
            }
            EquipmentSlot.HEAD -> {
                when (operationType) {
                    ContainerOperationType.ADDED -> {
                        headSlot.setItem(item)
                    }
                    ContainerOperationType.REMOVED -> {
                        headSlot.clearItem(item)
                    }
                    ContainerOperationType.QUANTITY_CHANGED -> {
                        headSlot.setItem(item)
                    }
                    else -> {
                    }
                }
            }
            EquipmentSlot.CHEST -> {
                when (operationType) {
                    ContainerOperationType.ADDED -> {
                        chestSlot.setItem(item)
                    }
                    ContainerOperationType.REMOVED -> {
                        chestSlot.clearItem(item)
                    }
                    ContainerOperationType.QUANTITY_CHANGED -> {
                        chestSlot.setItem(item)
                    }
                    else -> {
                    }
                }
            }
            EquipmentSlot.BOOTS -> {
                when (operationType) {
                    ContainerOperationType.ADDED -> {
                        bootsSlot.setItem(item)
                    }
                    ContainerOperationType.REMOVED -> {
                        bootsSlot.clearItem(item)
                    }
                    ContainerOperationType.QUANTITY_CHANGED -> {
                        bootsSlot.setItem(item)
                    }
                    else -> {
                    }
                }
            }
            EquipmentSlot.MAIN_HAND -> {
                when (operationType) {
                    ContainerOperationType.ADDED -> {
                        mainHandSlot.setItem(item)
                    }
                    ContainerOperationType.REMOVED -> {
                        mainHandSlot.clearItem(item)
                    }
                    ContainerOperationType.QUANTITY_CHANGED -> {
                        mainHandSlot.setItem(item)
                    }
                    else -> {
                    }
                }
            }
            // A two-handed item shows in the main hand while the off hand shows the same item as
            // blocked. Removing it clears both cells.
            EquipmentSlot.TWO_HANDS -> {
                when (operationType) {
                    ContainerOperationType.ADDED -> {
                        mainHandSlot.setItem(item)
                        offHandSlot.setBlocked(item, true)
                    }
                    ContainerOperationType.REMOVED -> {
                        mainHandSlot.clearItem(item)
                        offHandSlot.clearItem(item)
                    }
                    ContainerOperationType.QUANTITY_CHANGED -> {
                        mainHandSlot.setItem(item)
                        offHandSlot.setBlocked(item, true)
                    }
                    else -> {
                    }
                }
            }
            // The off-hand cell is filled through setBlocked, with the blocked flag taken from
            // whether the item is two-handed.
            EquipmentSlot.OFFHAND -> {
                when (operationType) {
                    ContainerOperationType.ADDED -> {
                        val twoHanded = item.item.isTwoHanded
                        offHandSlot.setBlocked(item, twoHanded)
                    }
                    ContainerOperationType.REMOVED -> {
                        offHandSlot.clearItem(item)
                    }
                    ContainerOperationType.QUANTITY_CHANGED -> {
                        val twoHanded = item.item.isTwoHanded
                        offHandSlot.setBlocked(item, twoHanded)
                    }
                    else -> Unit
                }
            }
            EquipmentSlot.NECK -> {
                when (operationType) {
                    ContainerOperationType.ADDED -> {
                        neckSlot.setItem(item)
                    }
                    ContainerOperationType.REMOVED -> {
                        neckSlot.clearItem(item)
                    }
                    ContainerOperationType.QUANTITY_CHANGED -> {
                        neckSlot.setItem(item)
                    }
                    else -> {
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Resets the dimmed state on all seven slots and leaves their items in place.
     */
    fun clearSlots() {
        mainHandSlot.dimmed = false
        offHandSlot.dimmed = false
        headSlot.dimmed = false
        chestSlot.dimmed = false
        bootsSlot.dimmed = false
        torchSlot.dimmed = false
        neckSlot.dimmed = false
    }

    /**
     * The bar gets hunger against a fixed maximum of 100 on every call.
     */
    fun updateHunger(hunger: Float, current: Int, max: Int) {
        hungerBar.setValues(hunger, 100f)
        // The text is rebuilt only when either count differs from what is shown, which avoids a
        // new string and relayout on unchanged updates.
        if (displayedCurrent != current || displayedMax != max) {
            displayedCurrent = current
            displayedMax = max
        slotsLabel.setText(GameApp.dictionary.hungerText(
                maxSlots = max,
                occupiedSlots = current
            ))
        }
    }
}
