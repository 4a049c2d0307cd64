/*
 * Builds the inventory screen as one table row: an equipment grid, a thin tinted image strip and a
 * scrollable item list. Clicks on either side open a shared item details dialog, whose use action,
 * like equipment dropped on the grid, sends a USE request to the server. Server updates arrive
 * through setItems, onItemChanged and onContainerOperation, which refresh the list or grid and
 * keep the injected Inventory model in step. addToStage must be called so the details dialog and
 * drop popup are on a stage; the popup starts hidden.
 */
package app.inventory

import app.character.render.GameSession
import app.core.addActorCentered
import app.core.fadeInActor
import app.core2.LoadingScreen
import app.debug.BaseDialog
import app.pelrito.UiScale
import app.hud2.BasePanel
import app.network.ServerConnection
import app.ui.itembutton.UniqueItemDialog
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.obdafen.pionline.common.packets.ContainerOperationType
import com.obdafen.pionline.common.packets.EquipmentSlot
import com.obdafen.pionline.common.packets.ItemOperationRequestType
import com.obdafen.pionline.common.packets.PacketItemList
import com.obdafen.pionline.common.packets.UniqueItem
import game_data.definitions.ConsumableType
import game_data.item.Item
import game_data.item.utils.isEquipment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ui.slots.ItemModel
import ui.slots.createDropTarget
import ui.slots.createPayloadDragSource

class InventoryPanel : BasePanel(), KoinComponent {

    /**
     * Set by the last updatePlayer call and passed to the details dialog; it stays 0 until then.
     */
    private var playerLevel = 0

    /**
     * Both models are resolved lazily by Koin on first use.
     */
    private val itemModel: ItemModel by inject()
    private val inventoryModel: Inventory by inject()

    private val previewImage = Image(LoadingScreen.uiResources.emptyWhiteDrawable)
    /**
     * Shared details dialog: its callbacks clear the selection on unselect, request USE by
     * uniqueId, or open the drop popup.
     */
    private val itemTable: UniqueItemDialog = UniqueItemDialog(
        {
            // Object unselected - reset all selected items on the list.
            resetSelection()
        },
        { item ->
            ServerConnection.instance.sendItemOperation(ItemOperationRequestType.USE, item.uniqueId)
        },
        { item ->
            showItemPopup(item)
        }
    )

    private val itemPopup = DropItemDialog()

    /**
     * Only the equipment path passes the full inventory to the details dialog.
     */
    private val equipmentGrid =
        EquipmentPanel(
            { resetSelection() },
            { item, x, y ->
                itemTable.populate(item, x, y, playerLevel, inventoryModel.getAllItems())
            }
        )

    /**
     * For list items the positive action is hidden for reforge and enchanting stones, rare
     * materials, arrows and gold; for example, a Gold item gives false.
     */
    private val itemList = ItemListPane(
        listWidth = BaseDialog.width / 1.5f,
        columnsNumber = 6,
        clearSelections = { resetSelection() },
        detailsClicked = { item, x, y ->
            itemTable.populate(item, x, y, playerLevel)
            val positiveActionAvailable = item.item !is Item.WeaponReforgeStone
                    && item.item !is Item.ArmorReforgeStone
                    && item.item !is Item.EnchantingStone
                    && item.item !is Item.RareMaterial
                    && item.item !is Item.Arrows
                    && item.item !is Item.Gold

            itemTable.setPositiveVisible(positiveActionAvailable)
        }
    )

    /**
     * The grid takes a third of the dialog width minus a scaled margin, and the list takes two
     * thirds plus one scaled unit, which matches the listWidth given to ItemListPane.
     */
    init {
        previewImage.setColor(0.9f, 0.9f, 0.9f, 1f)
        add(equipmentGrid)
            .width(BaseDialog.width / 3f - UiScale.scaleX(10f))
            .top()
        add(previewImage)
            .width(UiScale.scaleX(3f))
            .height((BaseDialog.height - UiScale.scaleY(10f)))
            .padRight(5f)
        add(itemList)
            .width(BaseDialog.width / 1.5f + UiScale.scaleX(1f))
            .expandX()
            .top()

        bindModels()
        itemPopup.isVisible = false
    }

    private fun showItemPopup(item: UniqueItem) {
        itemPopup.setItem(item)
        fadeInActor(itemPopup)
    }

    private fun bindModels() {
        itemModel.addDragSource(itemList.createPayloadDragSource())
        // Only drops whose item is equipment and has a uniqueId send USE; the grid itself changes
        // only later, through onContainerOperation.
        itemModel.addDropTarget(
            equipmentGrid.createDropTarget<ItemCell> { data ->
                // Equipment dropped on the equipment grid is equipped by using it.
                if (data.item?.item?.isEquipment() == true && data.item?.uniqueId != null) {
                    ServerConnection.instance.sendItemOperation(
                        ItemOperationRequestType.USE,
                        data.item!!.uniqueId
                    )
                }
            }
        )
    }

    fun onContainerOperation(
        item: UniqueItem,
        containerOperationType: ContainerOperationType,
        slot: EquipmentSlot
    ) {
        // The model records the operation before the grid shows it in the given slot.
        inventoryModel.recordOperation(item, containerOperationType)
        equipmentGrid.onItemChanged(item, containerOperationType, slot)
    }

    fun resetSelection() {
        itemList.deselectAll()
        equipmentGrid.clearSlots()
    }

    fun onItemChanged(item: UniqueItem, operationType: ContainerOperationType) {
        // ADDED, REMOVED and QUANTITY_CHANGED update the list; every type, including the others,
        // is still applied to the model.
        when (operationType) {
            ContainerOperationType.ADDED -> itemList.addItemToList(item)
            ContainerOperationType.REMOVED -> itemList.removeItem(item)
            ContainerOperationType.QUANTITY_CHANGED -> itemList.updateItem(item)
            else -> {}
        }
        inventoryModel.applyOperation(item, operationType)
    }

    fun addToStage(stage: Stage) {
        stage.addActor(itemTable)
        // buildContent runs after the popup is on the stage and before pack, so pack sizes it to
        // the built content.
        addActorCentered(stage, itemPopup, true)
        itemPopup.buildContent()
        itemPopup.pack()
    }

    fun setItems(items: PacketItemList) {
        val maxItemSlots = items.maxSlots
        // A missing slot limit is stored as -1.
        inventoryModel.setMaxSlots(maxItemSlots ?: -1)
        itemList.setItems(items.items.toSet())
        // Clearing before addAll stops the model from holding items twice across repeated calls.
        inventoryModel.items.clear()
        inventoryModel.items.addAll(items.items)
    }

    fun updateCooldown(consumableType: ConsumableType, time: Float?) {
        itemList.items.forEach { itemCell ->
            val type = itemCell.item?.item?.let { ConsumableType.from(it) }
            // Cells with no item get a null type and never match.
            if (type == consumableType) {
                itemCell.setCooldown(time)
            }
        }
    }

    fun updatePlayer(player: GameSession) {
        // The current count is the model's item list size.
        equipmentGrid.updateHunger(
            hunger = player.creature.hunger,
            max = inventoryModel.maxSlots,
            current = inventoryModel.items.size,
        )
        playerLevel = player.creature.level
    }

}
