/*
 * Fills the inherited ItemSlot images and labels from a UniqueItem. setItem sets every part and
 * clears the dimming, and setBlocked and setEnabled then apply their own state on top. Because all
 * three write the same dimmed flag, the last call decides whether the icon is dimmed.
 */
package app.inventory

import app.core2.LoadingScreen
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.obdafen.pionline.common.packets.UniqueItem
import game_data.item.utils.ItemRarity
import ui.slots.ItemSlot

/**
 * An item slot: the item's icon on its rarity background, with the quantity in the corner.
 */
class ItemCell(clearSelections: () -> Unit = {}) : ItemSlot<UniqueItem>(clearSelections) {

    /** A dimmed cell draws its icon greyed out. */
    var dimmed: Boolean = false
        set(value) {
            field = value
            // Only the icon is tinted; the background keeps its rarity colour.
            itemImage.color = if (value) DIMMED else Color.WHITE
        }

    fun setItem(item: UniqueItem) {
        this.item = item
        itemImage.drawable = LoadingScreen.inventoryResources.getItemIcon(item)
        backgroundImage.drawable = rarityBackground(item.item.rarity)
        topLabel.setText(item.quantity.toString())
        // A quantity of 1 hides the label; a quantity of 5 shows "5".
        topLabel.isVisible = item.quantity > 1
        bottomLabel.isVisible = false
        // Reset so that a cell reused for another item is not left dimmed.
        dimmed = false
    }

    fun showItem(item: UniqueItem) = setItem(item)

    fun clearItem() {
        resetSlot()
        dimmed = false
    }

    /** Empties the slot if it holds the given item (or nothing). */
    fun clearItem(item: UniqueItem) {
        // A different item in the slot is left in place.
        if (this.item == null || this.item == item) clearItem()
    }

    /** Shows the item; a blocked slot (the off hand under a two-handed weapon) shows it dimmed and marked. */
    fun setBlocked(item: UniqueItem, blocked: Boolean) {
        // setItem runs first because it hides the bottom label and clears the dimming, which would
        // otherwise undo the marking.
        setItem(item)
        dimmed = blocked
        bottomLabel.setText("X")
        bottomLabel.isVisible = blocked
    }

    fun setEnabled(enabled: Boolean) {
        touchable = if (enabled) Touchable.enabled else Touchable.disabled
        // Disabling the cell also stops touches from reaching it.
        dimmed = !enabled
    }

    fun cooldown(time: Float?) = setCooldown(time)

    fun setSelected(selected: Boolean) = setHighlighted(selected)

    fun setOnItemSelected(callback: (UniqueItem, Float, Float) -> Unit) {
        onClick = callback
    }

    private fun rarityBackground(rarity: ItemRarity) = with(LoadingScreen.uiResources) {
        when (rarity) {
            ItemRarity.COMMON -> regularSlotDrawable
            ItemRarity.UNCOMMON -> uncommonSlotDrawable
            ItemRarity.RARE -> rareSlotDrawable
            ItemRarity.UNIQUE -> uniqueSlotDrawable
            ItemRarity.LEGENDARY -> legendarySlotDrawable
        }
    }

    companion object {
        /**
         * 40 percent grey at full opacity.
         */
        private val DIMMED = Color(0.4f, 0.4f, 0.4f, 1f)
    }
}
