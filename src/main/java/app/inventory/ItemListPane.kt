/*
 * Shows inventory items as a fixed-column grid of pooled cells inside a scroll pane, kept sorted
 * by required level. Every change edits itemCells and then rebuilds the table from it, skipping
 * items whose quantity is zero or less.
 */
package app.inventory

import app.core.padAll
import app.core2.LoadingScreen
import app.pelrito.UiScale
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.utils.Pool
import com.obdafen.pionline.common.packets.UniqueItem
import game_data.item.utils.levelRequired

class ItemListPane(
    private val table: Table = Table(),
    listWidth: Float,
    private val columnsNumber: Int,
    private val clearSelections: () -> Unit,
    private val detailsClicked: (UniqueItem, Float, Float) -> Unit
) : ScrollPane(
    /*widget = */table,
    /*style = */LoadingScreen.get().skin,
    "list"
) {
    /**
     * obtain reuses freed cells, and new cells get the clearSelections callback.
     */
    private val itemPool = object : Pool<ItemCell>(1) {
        override fun newObject(): ItemCell = ItemCell(clearSelections)
    }

    var selectedItem: UniqueItem? = null

    private val itemCells = mutableListOf<ItemCell>()

    val items: List<ItemCell> get() = itemCells

    init {
        // The cell side is the column share of listWidth minus two scaled 3-unit margins; for
        // example, 600 over 6 columns gives 100 minus those margins.
        val size = listWidth / columnsNumber - UiScale.scaleX(3f) * 2
        table.defaults()
            .padAll(3f)
            .width(size)
            .height(size)
            .top().left()
        setFadeScrollBars(false)
        setOverscroll(false, false)
        pack()
    }

    private fun addItem(item: UniqueItem) {
        val cell = itemPool.obtain().also {
            it.setItem(item)
        }
        itemCells.add(cell)
        // Sorting after each add keeps cells ordered by levelRequired(0); compareValues puts cells
        // with a null level first.
        itemCells.sortWith(LevelComparator())
        cell.onClick = detailsClicked
        cell.onDrop = { selectedItem = it }
    }

    private fun layoutItems() {
        table.clearChildren()

        val itemsList = itemCells.filter { (it.item?.quantity ?: 1) > 0 }

        // The fold carries the column number: with 6 columns, the 6th cell yields 7 > 6, so the
        // row ends and counting restarts at 1.
        itemsList.fold(1) { column, item ->
            table.add(item).left()
            if (item == itemCells.last()) {
                table.getCell(item).growX()
            }

            if (column + 1 > columnsNumber) {
                table.row()
                1
            } else {
                column + 1
            }
        }
    }

    fun addItemToList(item: UniqueItem) {
        addItem(item)
        layoutItems()
    }

    /**
     * An unknown uniqueId does nothing; a found cell loses its callbacks and goes back to the pool
     * before the table is rebuilt.
     */
    fun removeItem(item: UniqueItem) =
        itemCells.firstOrNull { itemCell -> itemCell.item?.uniqueId == item.uniqueId }?.let {
            it.clearCallbacks()
            table.removeActor(it)
            itemPool.free(it)
            itemCells.remove(it)
            layoutItems()
        }

    fun setItems(items: Set<UniqueItem>) {
        // mapNotNull copies the items first, so removeItem can shrink itemCells during the loop.
        itemCells.mapNotNull { it.item }.forEach(::removeItem)
        items.forEach(::addItem)
        layoutItems()
    }

    fun deselectAll() {
        itemCells.forEach { it.setHighlighted(false) }
    }

    fun updateItem(item: UniqueItem) {
        itemCells.firstOrNull { itemCell -> itemCell.item?.uniqueId == item.uniqueId }?.setItem(item)
        layoutItems()
    }

    private class LevelComparator : Comparator<ItemCell> {
        override fun compare(o1: ItemCell, o2: ItemCell): Int {
            val level1 = o1.item?.item?.levelRequired(0)
            val level2 = o2.item?.item?.levelRequired(0)
            return compareValues(level1, level2)
        }
    }
}
