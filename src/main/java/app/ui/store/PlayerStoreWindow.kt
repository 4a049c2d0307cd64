/*
 * Window that lists another player's stall items and drives the purchase flow. Selecting an item
 * opens buyDialog with the stall price. Its positive action opens amountDialog with the inventory
 * gold as budget, and confirming there sends a buy request naming the stall owner, item id and
 * amount. setStoreContents refreshes the list, title and gold label and shows or hides the window.
 * onPlayerLeft and onStoreRemoved close it when the named player's stall goes away.
 */
package app.ui.store

import app.core.addActorCentered
import app.core.fadeInActor
import app.core.fadeOutAndHide
import app.core.onEnabledClick
import app.core.padAll
import app.core.sizeButtonCell
import app.core2.LoadingScreen
import app.debug.BaseDialog
import app.pelrito.UiScale
import app.inventory.AmountDialog
import app.inventory.Inventory
import app.inventory.ItemListPane
import app.network.ServerConnection
import app.ui.UiFactory.LabelType
import app.ui.itembutton.UniqueItemDialog
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.utils.Align
import com.obdafen.pionline.common.packets.PacketPlayerStoreGroundObject
import com.obdafen.pionline.common.packets.PlayerStoreItem
import com.obdafen.pionline.common.packets.UniqueItem
import com.obdafen.pionline.common.utils.logging.logWarning
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PlayerStoreWindow(stage: Stage): BaseDialog(), KoinComponent {

    private val goldPrefix = "Gold: "
    /**
     * This is also the text that onPlayerLeft searches to decide whether a departed player owns
     * the shown store.
     */
    private val storeTitleFormat = "%s's store"

    private val closeButton = LoadingScreen.uiResources.createTextButton("Close")

    private val nameLabel: Label = LoadingScreen.uiResources.createLabel("sklepik", LabelType.BIG)
    private val goldLabel: Label = LoadingScreen.uiResources.createLabel(goldPrefix, LabelType.GOLD)

    /**
     * Passed to buyDialog.populate; stays 0 until setPlayerGold or refreshTitlesFrom stores a
     * value.
     */
    private var playerGold: Int = 0
    private var ownerName: String = ""

    private val inventory by inject<Inventory>()

    private val playerItems = ItemListPane (
        listWidth = BaseDialog.defaultWidth,
        columnsNumber = 6,
        clearSelections = {},
        detailsClicked = { it, x, y ->
            buyDialog.apply {
                // customPrice is the stall price that setStoreContents copies into each item.
                setPositiveTitle("Buy [GOLD](${it.customPrice}g)")
                populate(it, x, y, playerGold)
            }
        }
    )

    private val buyDialog: UniqueItemDialog = UniqueItemDialog(
        onDismiss = {
            playerItems.deselectAll()
        },
        positiveAction = {
            amountDialog.setup(sell = false, budget = inventory.gold, item = it)
            amountDialog.fadeInActor()
        },
        positiveTitle = "Buy",
        showNegative = false
    )

    private val amountDialog = AmountDialog(
        countToFullStack = false,
        onConfirmClicked = { item, amount, buy ->
            if (!buy) {
                // amountDialog is only set up here with sell = false, so a sell result is logged
                // and nothing is sent.
                logWarning("onConfirmClicked", "Received sell action!")
            } else {
                // Uses the owner name from the latest setStoreContents call at the time of the
                // click.
                ServerConnection.instance.buyFromPlayer(ownerName, item.uniqueId, amount)
            }
        }
    )

    init {
        nameLabel.setAlignment(Align.center)

        contentTable.apply {
            add(Table().apply {
                add(nameLabel).padAll().expandX().left().row()
                add(goldLabel).padAll().expandX().left()
            }).growX()
            add(closeButton).sizeButtonCell().padAll().top().row()
            add(playerItems).padAll().padTop(UiScale.scaleWidth(20f)).colspan(2).top().width(BaseDialog.defaultWidth).expandY()
        }
        // Added to the stage in this order, so buyDialog and amountDialog draw above the window.
        stage.addActorCentered(this, true)

        stage.addActor(buyDialog)


        stage.addActorCentered(amountDialog, true)
        amountDialog.buildContent()
        // Built and then hidden until a buy action shows it.
        amountDialog.isVisible = false

        isVisible = false
        closeButton.onEnabledClick {
            fadeOutAndHide()
        }
    }

    fun onPlayerLeft(storeGroundObject: PacketPlayerStoreGroundObject) {
        // This is a substring test on the title, so a player named Bob also matches "Bobby's
        // store".
        if (nameLabel.text.contains(storeGroundObject.playerName)) {
            fadeOutAndHide()
        }
    }

    fun setStoreContents(items: Array<PlayerStoreItem>, ownerName: String) {
        val packetItems = items.map { it.item.copy(customPrice = it.price) }
        // Converting to a set drops items that are equal after the price copy.
        playerItems.setItems(packetItems.toSet())
        nameLabel.setText(storeTitleFormat.format(ownerName))
        this.ownerName = ownerName
        updateGoldLabel()

        val shown = isVisible
        // Checking the current visibility first avoids restarting a fade: an empty store closes an
        // open window, and a non-empty one opens a hidden window.
        if (items.isEmpty()) {
            if (shown) {
                fadeOutAndHide()
            }
        } else {
            if (!shown) {
                fadeInActor()
            }
        }
    }

    fun updateGoldLabel() {
        goldLabel.setText("$goldPrefix${inventory.gold}")
    }

    fun setPlayerGold(gold: Int) {
        playerGold = gold
    }

    fun refreshTitlesFrom(level: Int) = setPlayerGold(level)

    fun onStoreRemoved(storeGroundObject: PacketPlayerStoreGroundObject) = onPlayerLeft(storeGroundObject)
}
