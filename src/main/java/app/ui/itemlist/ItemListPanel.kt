/*
 * Shows a titled grid of unique items that can follow changes to the player's inventory. The title
 * label sits on the first row and the ItemListPane grid on the second, both half the base dialog
 * width. The containerListener forwards inventory add, remove and quantity-change events straight
 * to the grid, and setItems fills the grid with a whole set at once. refreshGrid is also handed to
 * the grid as its clearSelections callback, so the grid can clear every selection through it.
 */
package app.ui.itemlist

import app.core.padCell
import app.core2.LoadingScreen
import app.debug.BaseDialog
import app.inventory.ItemDropTarget
import app.inventory.ItemListPane
import app.ui.UiFactory
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.utils.Align
import com.obdafen.pionline.common.packets.ContainerOperationType
import com.obdafen.pionline.common.packets.ItemContainerType
import com.obdafen.pionline.common.packets.UniqueItem

/**
 * Grid used as base for [UniqueItem] list window.
 * Contains [ItemListPane]
 */
open class ItemListPanel(title: String, itemClicked: (UniqueItem, Float, Float) -> Unit) : Table() {
    val grid: ItemListPane
    private val nameLabel: Label
    private val items = mutableListOf<UniqueItem>()
    val containerListener: ItemDropTarget

    init {
        // The itemClicked callback is passed through as detailsClicked, so clicks on a cell reach
        // the owner with the item and a pair of float coordinates.
        grid = ItemListPane(
            listWidth = BaseDialog.sizes.width / 2,
            columnsNumber = 5,
            clearSelections = { refreshGrid() },
            detailsClicked = itemClicked
        )

        nameLabel = LoadingScreen.uiResources.createLabel(title, UiFactory.LabelType.BIG)

        // Mirrors inventory changes in the grid
        containerListener = object : ItemDropTarget(ItemContainerType.INVENTORY) {
            // Only events for the INVENTORY container type are handled, since that is the type
            // this drop target is built with.
            override fun onItemDropped(
                item: UniqueItem,
                operation: ContainerOperationType,
                containerType: ItemContainerType
            ) {
                // ADDED, REMOVED and QUANTITY_CHANGED each map to one grid call; any other
                // operation falls into the empty else branch and leaves the grid unchanged.
                when (operation) {
                    ContainerOperationType.ADDED -> {
                        grid.addItemToList(item)
                    }

                    ContainerOperationType.REMOVED -> {
                        grid.removeItem(item)
                    }

                    ContainerOperationType.QUANTITY_CHANGED -> {
                        grid.updateItem(item)
                    }

                    else -> {
                    }
                }
            }
        }

        nameLabel.setAlignment(Align.center)
        val titleCell = add(nameLabel)
            .width(BaseDialog.sizes.width / 2)
            .expandX()
        // row() ends the title row, so the grid added next goes on its own row under the title.
        titleCell.padCell().center().row()

        add(grid)
            .width(BaseDialog.sizes.width / 2)
            .expandX()
            .expandY()
            .top()
    }

    fun refreshGrid() {
        grid.deselectAll()
    }

    /**
     * The grid receives the given set directly, so the contents it shows come from the latest
     * call.
     */
    fun setItems(itemsToBuy: Set<UniqueItem>) {
        items.addAll(itemsToBuy)
        grid.setItems(itemsToBuy)
    }

    fun setTitle(name: String) {
        nameLabel.setText(name)
    }
}
