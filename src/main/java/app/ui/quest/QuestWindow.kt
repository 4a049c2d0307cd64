/*
 * Builds a scrolling dialog that shows one quest's title, description, objective lines and rewards
 * from a PacketOpenQuestWindow, and sends accept or turn-in operations to the server. The init
 * block lays out the widgets once and wires the action button. Each showQuest call refills the
 * tables and stores windowId, questId, questState and questReward, which the button handler reads
 * when clicked. Turning in a pick-one reward goes through RewardSelectDialog, whose callback sends
 * TURN_IN with the chosen Item. The other reward kinds send TURN_IN with a null item.
 */
package app.ui.quest

import app.core.addActorCentered
import app.core.fadeInDialog
import app.core.fadeOutDialog
import app.core.onEnabledClick
import app.core.padHorizontal
import app.core.sizeButtonCell
import app.core2.LoadingScreen
import app.debug.BaseDialog
import app.pelrito.UiScale
import app.inventory.ItemCell
import app.network.ServerConnection
import app.ui.UiFactory
import app.ui.itembutton.UniqueItemDialog
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.utils.Align
import com.obdafen.pionline.common.QuestReward
import com.obdafen.pionline.common.packets.PacketOpenQuestWindow
import com.obdafen.pionline.common.packets.UniqueItem
import com.obdafen.pionline.common.packets.utility.quests.QuestOperation
import com.obdafen.pionline.common.packets.utility.quests.QuestState
import com.obdafen.pionline.common.utils.logging.logDebug
import com.obdafen.pionline.common.utils.logging.logWarning
import game_data.item.Item
import game_data.quest.QuestItemDrop

class QuestWindow(stage: Stage) : BaseDialog() {
    /**
     * Passed to the reward item popups and to RewardSelectDialog; stays 0 until showQuest sets it.
     */
    private var windowId = 0
    /**
     * Read only in the READY_TO_TURN_IN branch of the button handler, and showQuest assigns it
     * together with that state, so it is initialised before it is read.
     */
    private lateinit var questReward: QuestReward
    private var questId: String = ""
    /**
     * Starts as NONE, so a click before any showQuest call reaches the warning branch instead of
     * sending anything.
     */
    private var questState = QuestState.NONE
    /**
     * Shared popup for reward items; its first callback clears the highlight of every ItemCell
     * currently in rewardsTable, and the other two callbacks do nothing.
     */
    private val dragAndDrop: UniqueItemDialog = UniqueItemDialog({
        for (cell in rewardsTable.cells) {
            val actor = cell.getActor()
            if (actor is ItemCell)
                actor.setHighlighted(false)
        }
    }, {}, {}, "?", "?", false, false)
    /**
     * The callback reads questId when it runs, so the turn-in always targets the quest most
     * recently passed to showQuest.
     */
    private val rewardDialog: RewardSelectDialog = RewardSelectDialog { item: Item ->
        ServerConnection.instance().sendQuestOperation(
            questId,
            QuestOperation.TURN_IN, item
        )
    }
    private val titleLabel: Label
    private val objectivesTable: Table = Table()
    private val rewardsTable: Table = Table()
    private val descriptionLabel: Label
    private val acceptButton: TextButton
    private val closeButton: TextButton

    init {
        val ui = LoadingScreen.uiResources()
        titleLabel = ui.createLabel("?", UiFactory.LabelType.BIG)
        descriptionLabel = ui.createLabel("?", UiFactory.LabelType.GREY)
        acceptButton = ui.createTextButton("Turn in", UiFactory.ButtonType.GREEN)
        closeButton = ui.createCloseButton("Close")

        // The reward dialog must be on the stage before buildLayout, because buildLayout adds its
        // own popup through stage.addActor.
        stage.addActorCentered(rewardDialog, true)
        rewardDialog.isVisible = false
        rewardDialog.buildLayout()

        width = sizes.width / 2 + 20f
        height = 500f
        descriptionLabel.setWrap(true)
        descriptionLabel.setAlignment(Align.topLeft)
        val contentTable = Table()
        val scrollPane = ScrollPane(contentTable, ui.skin)
        scrollPane.setOverscroll(false, false)
        // Horizontal scrolling is disabled so long descriptions wrap and only scroll vertically.
        scrollPane.setScrollingDisabled(true, false)
        scrollPane.setupFadeScrollBars(0f, 0f)
        scrollPane.setScrollbarsVisible(false)
        // Inside this block contentTable is the local table inside the scroll pane; the dialog's
        // own table is reached only through this@QuestWindow below.
        contentTable.apply {
            contentTable.add(titleLabel).top().padTop(10f).left().padRight(5f).colspan(2).row()
            contentTable.add(descriptionLabel).padTop(30f).fillX().colspan(2).row()
            contentTable.add(ui.createLabel("Objectives:", UiFactory.LabelType.SLIGHTLY_BIG)).padTop(20f)
                .colspan(2).left().row()
            contentTable.add(objectivesTable).padRight(10f).fillX().colspan(2).row()
            contentTable.add(rewardsTable).left().colspan(2).row()
            // The action and close buttons share the last row, one on each side.
            contentTable.add(acceptButton).sizeButtonCell(140f).padTop(20f).padRight(15f).left()
            contentTable.add(closeButton).sizeButtonCell(140f).padRight(10f).padTop(20f).padLeft(15f).right()
        }
        this@QuestWindow.contentTable.add(scrollPane).grow()

        closeButton.onEnabledClick { fadeOutDialog() }
        acceptButton.onEnabledClick {
            if (acceptButton.isDisabled) return@onEnabledClick
            // The action depends on the state stored by the last showQuest call, not on the button
            // text.
            when (questState) {
                QuestState.AVAILABLE -> ServerConnection.instance().sendQuestOperation(questId, QuestOperation.ACCEPT, null)
                QuestState.READY_TO_TURN_IN -> {
                    when (val reward = this.questReward) {
                        is QuestReward.SelectOneItem -> {
                            rewardDialog.showOptions(reward, windowId)
                        }

                        is QuestReward.AllItems, is QuestReward.RandomItem -> {
                            ServerConnection.instance().sendQuestOperation(questId, QuestOperation.TURN_IN, null)
                        }
                    }
                }
                else -> logWarning(this@QuestWindow, "init", "Unsupported quest state: $questState")
            }
        }
        stage.addActor(dragAndDrop)
    }

    /**
     * Adds one 50x50 cell per drop to the current row of rewardsTable; clicking a cell opens the
     * shared popup at the click position, tagged with windowId.
     */
    private fun addRewardItems(drops: Array<QuestItemDrop>, windowId: Int) {
        for (drop in drops) {
            val cell = ItemCell()
            cell.setItem(UniqueItem.create(drop.item, drop.quantity))
            cell.setHighlightEnabled(false)
            cell.onClick = { item: UniqueItem, x: Float, y: Float ->
                dragAndDrop.populate(item, x, y, windowId)
            }
            rewardsTable.add(cell).pad(UiScale.padding(2f)).width(50f).height(50f).left()
        }
    }

    /**
     * Each objective is its own full-width row prefixed with " - ".
     */
    private fun addObjectiveLine(table: Table, text: String) {
        table.add(LoadingScreen.uiResources().createPlainLabel(" - $text")).growX().left().row()
    }

    /**
     * Must be called for every packet; it replaces all previous content rather than appending to
     * it.
     */
    fun showQuest(packet: PacketOpenQuestWindow, windowId: Int) {
        val reward = packet.reward
        this.windowId = windowId
        questId = packet.questId
        questState = packet.questState
        this.questReward = reward
        titleLabel.setText(packet.title)


        objectivesTable.clear()
        for (objective in packet.objectives) {
            // An item requirement takes precedence over a monster one. For example, progress 3,
            // required 10 and monster name Wolf produce "3/10 Wolf killed".
            val line = if (objective.itemRequired != null) {
                "${objective.currentProgress}/${objective.quantityRequired} of ${objective.itemRequired?.name} obtained"
            } else if (objective.monsterRequiredName != null) {
                "${objective.currentProgress}/${objective.quantityRequired} ${objective.monsterRequiredName} killed"
            } else {
                "${objective.currentProgress}/${objective.quantityRequired} of ???"
            }
            addObjectiveLine(objectivesTable, line)
        }
        // The talk-to line is always appended after the objectives, even when the objective list
        // is empty.
        addObjectiveLine(objectivesTable, "Talk to ${packet.turnInNpcName}")

        // Set description
        descriptionLabel.setText(packet.description)


        // Update buttons
        when (packet.questState) {
            // COMPLETED leaves the button as it was, and any other state is only logged, so the
            // button keeps its previous text and enabled flag.
            QuestState.IN_PROGRESS -> {
                acceptButton.isDisabled = true
                acceptButton.setText("Accepted")
            }

            QuestState.READY_TO_TURN_IN -> {
                acceptButton.isDisabled = false
                acceptButton.setText("Turn in")
            }

            QuestState.AVAILABLE -> {
                acceptButton.isDisabled = false
                acceptButton.setText("Accept")
            }

            QuestState.COMPLETED -> {}
            else -> logDebug(
                this, "show",
                "Quest state ignored: " + packet.questState
            )
        }

        // For RandomItem, fixed items change the title. Two fixed items give "Items + one
        // random:", and none gives "Random of the following:".
        val rewardTitle = when (reward) {
            is QuestReward.RandomItem -> {
                if (reward.items.isNotEmpty()) "Items + one random:" else "Random of the following:"
            }

            is QuestReward.SelectOneItem -> "Reward (Pick one):"
            is QuestReward.AllItems -> "Rewards:"
        }

        // Reward table
        rewardsTable.clear()
        val hasNormalItems = reward.items.isNotEmpty()
        val hasRandomItems = reward is QuestReward.RandomItem && reward.randomItems.isNotEmpty()
        // The header and the rewards row are added only when there is at least one item or some
        // experience. Otherwise the rewards table stays empty.
        if (hasNormalItems || hasRandomItems || reward.experience > 0) {
            rewardsTable.add(
                LoadingScreen.uiResources().createLabel(
                    rewardTitle,
                    UiFactory.LabelType.SLIGHTLY_BIG
                )
            )
                .padTop(UiScale.spacing(5f))
                .colspan(
                    reward.items.size + when {
                        // The header spans every reward cell. For example, 2 fixed items and 3
                        // random items give 2 + 3 + 1 = 6 columns, where the extra column is the
                        // "+" label.
                        hasRandomItems -> (reward as QuestReward.RandomItem).randomItems.size + 1
                        else -> 0
                    }
                )
                .growX()
                .left()
                .row()
            // The experience cell comes first in the row, before the fixed items.
            if (reward.experience > 0) {
                rewardsTable.add(ExperienceStack(reward.experience)).pad(UiScale.padding(2f)).width(50f).height(50f)
                    .left()
            }
            addRewardItems(reward.items, windowId)
            if (hasRandomItems) {
                // The "+" label separates the fixed items from the random pool in the same row.
                rewardsTable.add(LoadingScreen.uiResources().createLabel("+", UiFactory.LabelType.REFORGE)).padHorizontal(5f)
                addRewardItems((reward as QuestReward.RandomItem).randomItems, windowId)
            }
        }

        // A COMPLETED packet still refreshes the contents but fades the dialog out. Every other
        // state fades it in.
        if (packet.questState !== QuestState.COMPLETED) {
            fadeInDialog()
        } else {
            fadeOutDialog()
        }
    }
}
