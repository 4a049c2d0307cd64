/*
 * Dialog where the player hands in a set of seasonal items. It shows the required quantity for
 * each item against what the inventory holds, and enables the give button only when every
 * requirement is met. updateRows does that comparison. It runs on refresh and again whenever an
 * item lands in the inventory while the dialog is visible. The reward item is shown separately and
 * never checked against the inventory.
 */
package app.santa

import app.core.closeWithFade
import app.core.onEnabledClick
import app.core.padHorizontal
import app.core.padTop
import app.core.showWithFade
import app.core2.LoadingScreen
import app.debug.BaseDialog
import app.di.Injectable
import app.di.inject
import app.inventory.Inventory
import app.inventory.ItemCell
import app.inventory.ItemDropTarget
import app.network.ServerConnection
import app.ui.UiFactory.ButtonType
import app.ui.UiFactory.LabelType
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.packets.ContainerOperationType
import com.obdafen.pionline.common.packets.ItemContainerType
import com.obdafen.pionline.common.packets.UniqueItem
import game_data.item.Item

class SantaHelperDialog : BaseDialog(), Injectable {
    private val titleLabel = LoadingScreen.uiResources.createLabel("Santa's Helper", LabelType.BIG)
    private val closeButton = LoadingScreen.uiResources.createTextButton("Close", ButtonType.RED)
    /**
     * Clicking this only sends the trade request to the server. The dialog stays open.
     */
    private val giveButton =
        LoadingScreen.uiResources.createTextButton("Give Decorations", ButtonType.GREEN)
    private val iconImage = Image(LoadingScreen.uiResources.skin.getDrawable("christmas_event_4"))
    private val descriptionLabel = LoadingScreen.uiResources.createLabel(
        "I would like to decorate this city with your help. The whole bag I was supposed to decorate was stolen from me. Some of them took the monsters out of town. Bringing me a set you will get a gift from me.",
        LabelType.GREY
    )
    /**
     * Each required slot's UniqueItem quantity is the amount the player must own: 8 decorations, 2
     * balls and 1 tree.
     */
    private val decorationsSlot = ItemCell().apply {
        setItem(UniqueItem.create(Item.ChristmasDecorations, 8))
    }
    private val decorationsNameLabel = LoadingScreen.uiResources.createLabel("?", LabelType.SLIGHTLY_BIG)
    private val decorationsCountLabel = LoadingScreen.uiResources.createLabel("?")
    private val ballsSlot = ItemCell().apply {
        setItem(UniqueItem.create(Item.ChristmasBalls, 2))
    }
    private val ballsNameLabel = LoadingScreen.uiResources.createLabel("?", LabelType.SLIGHTLY_BIG)
    private val ballsCountLabel = LoadingScreen.uiResources.createLabel("?")

    private val treeSlot = ItemCell().apply {
        setItem(UniqueItem.create(Item.ChristmasTree, 1))
    }
    private val treeNameLabel = LoadingScreen.uiResources.createLabel("?", LabelType.SLIGHTLY_BIG)
    private val treeCountLabel = LoadingScreen.uiResources.createLabel("?")
    private val presentSlot = ItemCell().apply {
        setItem(UniqueItem.create(Item.ChristmasPresent))
    }
    private val presentNameLabel = LoadingScreen.uiResources.createLabel("?", LabelType.SLIGHTLY_BIG)
    private val presentCountLabel = LoadingScreen.uiResources.createLabel("?")

    /**
     * Only these three required rows are recalculated. The present slot is left out on purpose,
     * because it is the reward, not a requirement.
     */
    private val rows = listOf(
        Triple(decorationsSlot, decorationsNameLabel, decorationsCountLabel),
        Triple(ballsSlot, ballsNameLabel, ballsCountLabel),
        Triple(treeSlot, treeNameLabel, treeCountLabel),
    )

    /**
     * The inventory is injected so that init can register a drop target on it.
     */
    private val inventory: Inventory by inject()

    init {
        closeButton.onEnabledClick({ closeWithFade() })
        giveButton.onEnabledClick({ ServerConnection.connection.tradeWithSantaHelper() })
        inventory.addDropTarget(object : ItemDropTarget(ItemContainerType.INVENTORY) {
            override fun onItemDropped(
                item: UniqueItem,
                operation: ContainerOperationType,
                itemContainerType: ItemContainerType
            ) {
                // Recalculating only while visible avoids work on a hidden dialog. refresh brings
                // the rows up to date when it is shown again.
                if (isVisible())
                    updateRows()
            }
        })

        descriptionLabel.setWrap(true)

        contentTable.add(titleLabel).expandX().center()
        contentTable.add(closeButton).right().top().padTop().row()

        // colspan(2) matches the two columns made by the title and close button row above.
        contentTable.add(descriptionLabel).width(sizes.bodyWidth).colspan(2).left().top().row()
        // Grid of three rows: decorations on the first, balls plus the icon and reward on the
        // second, and the tree on the third.
        contentTable.add(Table().apply {
            add(decorationsSlot).width(60f).height(60f).pad(5f)
            add(Table().apply {
                add(decorationsNameLabel).padTop(5f).top().left().row()
                add(decorationsCountLabel).top().left()
            }).top().left().row()
            add(ballsSlot).width(60f).height(60f).pad(5f)
            add(Table().apply {
                add(ballsNameLabel).padTop(5f).top().left().row()
                add(ballsCountLabel).top().left()
            }).top().left()
            add(iconImage).width(70f).height(70f).padHorizontal(5f)
            add(presentSlot).width(70f).height(70f)
            add(Table().apply {
                add(presentNameLabel).padLeft(5f).top().left().row()
                add(presentCountLabel).padLeft(5f).top().left()
            }).top().left().row()
            add(treeSlot).width(60f).height(60f).pad(5f)
            add(Table().apply {
                add(treeNameLabel).padTop(5f).top().left().row()
                add(treeCountLabel).top().left()
            }).top().left().row()
        }).colspan(2).grow().row()

        contentTable.add(giveButton).colspan(2).right().padTop()
        // Highlighting is turned off so the slots act as static displays, not selectable cells.
        rows.forEach {
            it.first.setHighlightEnabled(false)
        }
        // The reward slot shows the item's name and description instead of a count
        with(presentSlot) {
            setHighlightEnabled(false)
            // These labels are set once here and never touched by updateRows.
            presentNameLabel.setText(item?.item?.name)
            presentCountLabel.setText(item?.item?.description)
        }
    }

    /**
     * Rows are updated before fading in, so stale counts are never shown.
     */
    fun refresh() {
        updateRows()
        showWithFade()
    }

    private fun updateRows() {
        var disableSubmit = false
        rows.forEach { (cell, label, description) ->
            val items = inventory.items.filter { it.item.id == cell.item?.item?.id }
            val itemCount = items.sumOf { it.quantity }
            // If the player has 5 decorations against the 8 required, isOwned is false. The row
            // then reads "5/8" in light grey and the give button is disabled. A slot with no item
            // requires 0, so it always counts as owned.
            val isOwned = itemCount >= (cell.item?.quantity ?: 0)
            if (!isOwned) {
                disableSubmit = true
            }
            cell.cooldownBar.setReady(isOwned)
            label.setText(cell.item?.item?.name ?: "?")
            description.setText("$itemCount/${cell.item?.quantity}")
            description.color = if (isOwned) Color.WHITE else Color.LIGHT_GRAY
            label.color = if (isOwned) Color.WHITE else Color.LIGHT_GRAY
        }
        // A single missing requirement in any row disables the button.
        giveButton.setDisabled(disableSubmit)
    }

    /**
     * Opening does the same thing as refreshing.
     */
    fun open() = refresh()
}
