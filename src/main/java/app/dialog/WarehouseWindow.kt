/*
 * Shows a dialog with the warehouse contents on the left and the player's bag items on the right.
 * Clicking an item on either side sets `toWarehouse` and opens a shared item dialog for that item.
 * Confirming in that dialog sends a warehouse operation to the server. `refresh` must run first:
 * it sets the container id, slot limit and upgrade level, fills both lists and fades the dialog
 * in.
 */
package app.dialog

import app.core.addActorCentered
import app.core.fadeInActor
import app.core.fadeOutAndHide
import app.core.onEnabledClick
import app.core.padAll
import app.core.sizeButtonCell
import app.debug.BaseDialog
import app.pelrito.UiScale
import app.inventory.Inventory
import app.inventory.ItemDropTarget
import app.network.ServerConnection
import app.ui.UiFactory
import app.ui.itembutton.UniqueItemDialog
import app.ui.itemlist.ItemListPanel
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.obdafen.pionline.common.calculateWarehouseUpgradePrice
import com.obdafen.pionline.common.packets.ContainerOperationType
import com.obdafen.pionline.common.packets.ItemContainerType
import com.obdafen.pionline.common.packets.OpenWarehouse
import com.obdafen.pionline.common.packets.UniqueItem
import com.obdafen.pionline.common.utils.logging.logDebug
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WarehouseWindow(stage: Stage) : BaseDialog(), KoinComponent {

	private val inventory: Inventory by inject()
	/**
	 * Set by whichever list was clicked last and read by `sendWarehouseAction` to choose the move
	 * direction.
	 */
	private var toWarehouse = false
	private var containerId: Int = 0
	private var maxSlots = 0
	private var upgradeLevel = 0

	private val separator = Image(services.ui.progressKnobDrawable)

	/**
	 * The click lambdas refer to `buyButton`, which is initialised after them. This works because
	 * they only run on a click, after construction has finished.
	 */
	private val warehouseList = ItemListPanel("Warehouse:", { item, x, y ->
		toWarehouse = false
		buyButton.setPositiveTitle("Move to bag")
		// Moving to the bag is enabled only while the bag has a free slot.
		buyButton.setPositiveEnabled(inventory.items.size < inventory.maxSlots)
		buyButton.populate(item, x, y, containerId)
	})

	private val inventoryList = ItemListPanel("Bags:", { item, x, y ->
		toWarehouse = true
		buyButton.setPositiveTitle("Move to warehouse.")
		// For example, with `maxSlots` of 30 and 30 items stored, moving is disabled.
		buyButton.setPositiveEnabled(warehouseList.grid.items.size < maxSlots)
		buyButton.populate(item, x, y, containerId)
	})
	private val buyButton: UniqueItemDialog = UniqueItemDialog({
		warehouseList.refreshGrid()
		inventoryList.refreshGrid()
	}, {
		sendWarehouseAction(it)
	}, positiveTitle = "Buy", showNegative = false)

	/**
	 * Registered with the inventory so that bag changes reach the bag list and its title.
	 */
	private val itemListener = object : ItemDropTarget(ItemContainerType.INVENTORY) {
		override fun onItemDropped(item: UniqueItem, operation: ContainerOperationType, itemContainerType: ItemContainerType) {
			logDebug(this, "itemOperation", "itemOperation() called with: item = $item, operation = $operation")
			inventoryList.containerListener.onItemDropped(item, operation, ItemContainerType.INVENTORY)
			updateTitles()
		}
	}

	private lateinit var goldLabel: Label
	private lateinit var upgradeButton: TextButton
	private lateinit var upgradeWindow: ConfirmDialog<Int>

	init {
		goldLabel = services.ui.createLabel("Warehouse", UiFactory.LabelType.BIG)
		upgradeButton = services.ui.createTextButton("Upgrade")
		upgradeWindow = ConfirmDialog("Upgrade Warehouse")
		stage.addActorCentered(upgradeWindow, true)
		upgradeWindow.buildLayout()

		separator.color = services.ui.whiteColor

		val closeButton = services.ui.createTextButton("Close")
		closeButton.onEnabledClick { fadeOutAndHide() }
		upgradeButton.onEnabledClick {
			// Both the price and the value given to the confirm dialog use the next level. At
			// level 2, the price is for level 3.
			upgradeWindow.show("Upgrading bag will add \n[#1a57eb]15[]\n slots to warehouse at cost of \n [GOLD]${calculateWarehouseUpgradePrice(upgradeLevel + 1)}g[]", upgradeLevel + 1) {
				ServerConnection.instance.requestWarehouseUpgrade()
			}
		}

		buttons.add(goldLabel).sizeButtonCell().center()
		buttons.add(upgradeButton).padAll().sizeButtonCell().expandX().right()
		buttons.add(closeButton).padAll().sizeButtonCell().padRight(UiScale.getWidth(10f))

		contentTable.add(buttons).colspan(3).fillX().row()
		contentTable.add(warehouseList).width(sizes.width / 2).height(sizes.height)
		contentTable.add(separator).width(UiScale.getWidth(2f)).padAll(1f).height(sizes.height)
		contentTable.add(inventoryList).width(sizes.width / 2).height(sizes.height)

		// The item dialog is added to the stage itself, not to this dialog's table.
		stage.addActor(buyButton)

		inventory.addDropTarget(itemListener)
	}

	fun refresh(packet: OpenWarehouse, containerId: Int) {
		this.containerId = containerId
		// A missing item list becomes empty, and `toSet` merges equal items.
		val qwe: Set<UniqueItem> = packet.warehouseItems?.toSet() ?: emptySet()
		warehouseList.setItems(qwe)
		// The bag list also shows equipped items, while its title counts only `inventory.items`.
		inventoryList.setItems((inventory.items + inventory.equippedItems).toSet())
		// Without a value from the packet, the slot limit falls back to 1.
		maxSlots = packet.maxSlots ?: 1
		upgradeLevel = packet.currentUpgradeLevel ?: 0
		updateTitles()
		fadeInActor()
	}

	fun onItemOperation(item: UniqueItem, operation: ContainerOperationType) {
		logDebug(this, "itemOperation", "itemOperation() called with: item = $item, operation = $operation")
		warehouseList.containerListener.onItemDropped(item, operation, ItemContainerType.INVENTORY)
		updateTitles()
	}

	private fun sendWarehouseAction(item: UniqueItem) {
		// `ADDED` means moving into the warehouse and `REMOVED` means taking out. Either way the
		// operation targets the warehouse container.
		val action = if (toWarehouse) ContainerOperationType.ADDED else ContainerOperationType.REMOVED
		logDebug(this, "warehouseAction", "${item.item.name} action: $action")
		ServerConnection.instance.sendContainerOperation(action, item.uniqueId, item.quantity, ItemContainerType.WAREHOUSE)
	}

	private fun updateTitles() {
		// The warehouse count comes from the grid, so this must run after the grid has been
		// updated.
		warehouseList.setTitle("Warehouse(${warehouseList.grid.items.size}/$maxSlots)")
		inventoryList.setTitle("Inventory(${inventory.items.size}/${inventory.maxSlots})")
	}
}
