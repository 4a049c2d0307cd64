/*
 * Shows the options of a pick-one quest reward in a confirm/cancel dialog. Confirming passes the
 * highlighted item's Item to the callback given at construction and then fades the dialog out.
 * buildLayout is meant to run once, after the dialog has been added to a stage. showOptions
 * rebuilds the item row and fades the dialog in each time it is called.
 */
package app.ui.quest

import app.core.fadeInDialog
import app.core.fadeOutDialog
import app.core2.LoadingScreen
import app.pelrito.UiScale
import app.hud.ConfirmCancelDialog
import app.inventory.ItemCell
import app.ui.UiFactory
import app.ui.itembutton.UniqueItemDialog
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.QuestReward
import com.obdafen.pionline.common.packets.UniqueItem
import game_data.item.Item

class RewardSelectDialog(itemSelected: (Item) -> Unit) : ConfirmCancelDialog("Select your reward") {
    private val onItemSelected: (Item) -> Unit = itemSelected
    private val dragAndDrop: UniqueItemDialog = UniqueItemDialog({ }, {}, {}, "?", "?", false, false)
    private val rewardsTable = Table()
    private val errorLabel = LoadingScreen.uiResources().createLabel("Pick item first!", UiFactory.LabelType.ERROR)

    /**
     * Uses the first highlighted cell that holds an item. If no cell is highlighted, the error
     * label is shown and the dialog stays open.
     */
    override fun onConfirm() {
        val selectedCells = rewardsTable.cells
            .filter { it.actor is ItemCell && (it.actor as ItemCell).isHighlighted }
        val selectedItem = selectedCells
            .mapNotNull { it.actor as? ItemCell }
            .mapNotNull { it.item }
            .firstOrNull()
        if (selectedItem == null) {
            errorLabel.isVisible = true
        } else {
            onItemSelected(selectedItem.item)
            fadeOutDialog()
        }
    }

    /**
     * Needs the dialog to already have a stage, since its popup is added there; the error label
     * starts hidden.
     */
    fun buildLayout() {
        contentTable.add(rewardsTable).row()
        contentTable.add(errorLabel).growX().left()
        stage.addActor(dragAndDrop)
        errorLabel.isVisible = false
    }

    /**
     * Clears the previous options and error, so each call shows only the items of the given
     * reward.
     */
    fun showOptions(packetQuestReward: QuestReward.SelectOneItem, windowId: Int) {
        errorLabel.isVisible = false
        rewardsTable.clear()
        packetQuestReward.items.forEach {
            val cell = ItemCell()
            cell.setItem(UniqueItem.create(it.item, it.quantity))
            cell.onClick = { item: UniqueItem, x: Float, y: Float ->
                // Only one reward can stay selected
                for (childActor in rewardsTable.cells) {
                    val rewardCell = childActor.actor as? ItemCell
                    if (rewardCell == null) continue
                    // Cells holding an item with the same id as the clicked one keep their
                    // highlight; all other cells lose it.
                    if (rewardCell.item?.item?.id != item.item.id) {
                        rewardCell.setHighlighted(false)
                    }
                }
                dragAndDrop.populate(item, x, y, windowId)
            }
            rewardsTable.add(cell)
                .pad(UiScale.padding(2f))
                .padTop(UiScale.spacing(10f))
                .padBottom(UiScale.spacing(10f))
                .width(50f)
                .height(50f)
                .left()
        }
        // Re-layout and pack resize the dialog to fit the new number of item cells before it fades
        // in.
        invalidateHierarchy()
        pack()
        fadeInDialog()
    }
}
