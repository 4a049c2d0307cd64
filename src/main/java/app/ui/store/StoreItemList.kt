/*
 * Keeps an ordered list of item-and-price entries in step with the panel's grid, which shows only
 * the items. A grid click is matched back to its entry by item equality and forwarded with the
 * click coordinates. addItem merges into an equal existing entry at the same position, and
 * removeItem drops or shrinks an entry. Both update the grid.
 */
package app.ui.store

import app.ui.itemlist.ItemListPanel
import com.obdafen.pionline.common.packets.PlayerStoreItem
import com.obdafen.pionline.common.packets.UniqueItem

class StoreItemList(
    title: String,
    itemClicked: (PlayerStoreItem, Float, Float) -> Unit,
    private val storeItems: MutableList<PlayerStoreItem> = mutableListOf()) : ItemListPanel(title, { item, x, y ->
    val f = storeItems.find { i -> i.item == item }
    /**
     * Clicks on items without a matching entry are ignored.
     */
    if (f != null)
        itemClicked(f, x, y)
}) {

    fun clearItems() {
        grid.setItems(setOf())
        storeItems.clear()
    }

    fun addItem(item: UniqueItem, price: Int) {
        val f = storeItems.find { i -> i.item == item }
        val index = if (f != null) storeItems.indexOf(f) else -1
        if (index != -1) {
            // Merging adds the quantities and uses the new price: 3 held plus 2 added gives 5 at
            // the given price.
            val newItem =
                f!!.item.copy(quantity = f.item.quantity + item.quantity)
            val playerStoreItem = PlayerStoreItem(newItem, price)
            storeItems.removeAt(index)
            storeItems.add(index, playerStoreItem)
        } else
            storeItems.add(PlayerStoreItem(item, price))
        grid.setItems(storeItems.mapNotNull { it.item }.toSet())
    }

    // Exposes the backing list itself, so readers see later changes.
    val items: List<PlayerStoreItem>
        get() = storeItems

    fun removeItem(uniqueItem: UniqueItem, quantity: Int) {
        val f = storeItems.find { it.item == uniqueItem }
        if (f != null) {
            // Removing the exact quantity drops the entry. Otherwise 10 minus 4 leaves 6, with the
            // price reset to 0.
            if (f.item.quantity == quantity) {
                storeItems.remove(f)
                grid.removeItem(f.item)
            } else {
                val index = storeItems.indexOf(f)
                val playerStoreItem = PlayerStoreItem(f.item.copy(quantity = f.item.quantity - quantity), 0)
                storeItems.removeAt(index)
                storeItems.add(index, playerStoreItem)
                grid.updateItem(playerStoreItem.item)
            }
        }
    }
}
