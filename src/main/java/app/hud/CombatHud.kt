/*
 * Builds the in-game HUD on a scene2d Stage and routes game events to its widgets. The constructor
 * creates every panel and dialog, and the init block adds them to the stage, most of them hidden.
 * It then lays out a fill-parent root table with a top row and a bottom overlay for party, spell
 * bar and chat. Handler methods such as onItemOperation, onChatMessage and onStatusEffectGained
 * each pass one kind of event to the matching widget. refresh() pulls player state into the
 * widgets and updates the rate labels, and uses deathDialog.isShown as the shared flag for whether
 * the movement pad is detached.
 */
package app.hud

import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Cell
import com.badlogic.gdx.scenes.scene2d.ui.Stack
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.CombatState
import com.obdafen.pionline.common.chat.ChatChannel
import com.obdafen.pionline.common.friend_list.FriendListActionType
import com.obdafen.pionline.common.friend_list.FriendListUpdatedPacket
import com.obdafen.pionline.common.packets.ContainerOperationType
import com.obdafen.pionline.common.packets.EquipmentSlot
import com.obdafen.pionline.common.packets.GroundItemOwnerLifted
import com.obdafen.pionline.common.packets.ItemContainerType
import com.obdafen.pionline.common.packets.ItemUpgradeType
import com.obdafen.pionline.common.packets.PacketChatMessage
import com.obdafen.pionline.common.packets.PacketFireWorldObject
import com.obdafen.pionline.common.packets.PacketGotStatusEffect
import com.obdafen.pionline.common.packets.PacketHolyGroundWorldObject
import com.obdafen.pionline.common.packets.PacketItemOnGround
import com.obdafen.pionline.common.packets.PacketPlayerStoreGroundObject
import com.obdafen.pionline.common.packets.PacketServerWelcomeMessage
import com.obdafen.pionline.common.packets.PacketWorldObject
import com.obdafen.pionline.common.packets.RemovedItemFromGround
import com.obdafen.pionline.common.packets.UniqueItem
import com.obdafen.pionline.common.packets.UpgradeStage
import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.utils.AmountFormatter
import com.obdafen.pionline.common.utils.logging.logDebug
import com.obdafen.pionline.common.utils.logging.logWarning
import game_data.definitions.ConsumableType
import game_data.npc.utils.Appearance
import game_data.position.ServerPosition
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.core.GameApp
import app.core.addActorCentered
import app.core.alignTopCenter
import app.core.fadeInActor
import app.core.onClick
import app.core.onTap
import app.core.sizeButtonCell
import app.render.CreatureManager
import app.dorlevex.CharacterSelectPopup
import app.character.render.Creature
import app.character.render.GameSession
import app.core.RateTracker
import app.debug.BaseDialog
import app.ui.quest.QuestLogPanel
import app.ui.quest.QuestWindow
import app.ui.store.PlayerStoreWindow
import app.ui.death.DeathDialog
import app.hud2.GameUiLayer
import app.ability.cast.SpellBar
import app.chat.ui.ChatWindow
import ui.chat2.ChatLog
import app.network.ServerConnection
import app.ui.itemlist.MerchantWindow
import app.ui.WindowId
import app.santa.SantaHelperDialog
import app.reforge.ReforgeDialog
import app.enchant.EnchanterWindow
import app.autocombat.CombatHudAutoCombat
import app.worldobjects.WorldObjectRenderer
import app.pelrito.scaleX
import app.pelrito.scaleY
import ground.ui.GroundItemPopup
import app.teleport.TeleportPickerDialog
import app.dialog.WarehouseWindow
import app.screen.GameScreen
import tilemap.render.EffectLayer
import ui.slots.SlotManager

/**
 * creaturesPresenter supplies the local player, whose creature id, name and appearance seed
 * several widgets. onHideUi is only handed on to the StallMenuWindow.
 */
class CombatHud(stage: Stage, creaturesPresenter: CreatureManager, playerAppearance: Appearance.Character, onHideUi: () -> Unit) :
    KoinComponent {

    private val presenter = creaturesPresenter
    private val slotManager: SlotManager by inject()
    private val effectLayer: EffectLayer by inject()

    private val zoneName = "arena"
    /**
     * Each of these three templates has one %s slot, which refresh() fills with a formatted rate
     * or minute count.
     */
    private val dpsFormat = "DPS: %s"
    private val expFormat = "EXP/m: %s"
    private val timeToLevelFormat = "Time to level: %sm"

    val inventory = GameUiLayer(stage, creaturesPresenter.player, playerAppearance)
    val quickSlots = MerchantWindow(stage)
    val autoAttack = SpellBar(stage, creaturesPresenter.player.creature.id)
    val chatWindow = ChatLog()
    val chatLog = ChatWindow(stage)
    val statusEffectBar = StatusEffectBar()
    val groundItems = WorldObjectRenderer(effectLayer, creaturesPresenter.player.creature.id)
    val playerStore = PlayerStoreWindow(stage)
    val attackToggle = MessageOverlay()
    val targetPanel = StallMenuWindow(stage, creaturesPresenter.player, onHideUi)
    val dialogPanel = PlayerDetailsWindow(stage)
    val questPanel = TeleportPickerDialog(stage)
    val warehouseWindow = WarehouseWindow(stage)
    val creatureObserver = MovementPad()
    val questWindow = QuestWindow(stage)
    val questLogPanel = QuestLogPanel()
    private val castBar = TimedBar()
    /**
     * Kept as a field because the click handler and setAdsDisabledUntil both read or change its
     * isDisabled state.
     */
    private val adsPanel = GameScreen.uiFactory.iconWidget(WindowId.ADS)
    private val expLabel = GameScreen.uiFactory.createLabel(expFormat)
    private val dpsLabel = GameScreen.uiFactory.createLabel(dpsFormat)
    /**
     * Shows "?" until the first refresh() writes a real estimate.
     */
    private val timeToLevelLabel = GameScreen.uiFactory.createLabel("?")
    private val rootTable: Table = Table(GameScreen.uiFactory.skin)
    /**
     * Falls back to "?" when the creature has no name.
     */
    private val healthBar = CharacterStatusPanel(creaturesPresenter.player.creature.name ?: "?")
    private val deathDialog = DeathDialog(stage)
    private val menuButtons = Table()
    private val creatureSelector = CharacterSelectPopup()
    private val adDialog = AdDialog()
    private val groundItemPopup = GroundItemPopup()
    private val numberFormatter = AmountFormatter()
    private val autoCombat = CombatHudAutoCombat()
    private val serverMessageDialog = ServerMessageDialog()
    private val blacksmithWindow = ReforgeDialog(stage)
    private val enchanterWindow = EnchanterWindow(stage)
    private val questTrackerActor = SantaHelperDialog()
    private val partyPanel = PartyPanel(creaturesPresenter)

    /**
     * These dialogs get fadeOut called on every player tick through updateAll, which the init
     * block hooks to presenter.player.onTick.
     */
    private val updatables = listOf<BaseDialog>(
        enchanterWindow,
        blacksmithWindow,
        inventory,
        quickSlots,
        questWindow,
        playerStore,
        questPanel,
        warehouseWindow
    )

    private fun updateAll()
    {
        updatables.forEach {
            it.fadeOut()
        }
    }

    fun onShow()
    {
    }

    /**
     * Scene2d draws and hit-tests a group's children in insertion order. Actors added here before
     * rootTable therefore sit beneath the HUD, and those added after it sit on top.
     */
    init {
        inventory.setVisible(false)
        quickSlots.setVisible(false)
        adDialog.setup()
        adDialog.pack()
        serverMessageDialog.setup()

        stage.addActorCentered(adDialog, true)
        adDialog.setVisible(false)
        stage.addActorCentered(questPanel, true)
        questPanel.setVisible(false)
        stage.addActorCentered(warehouseWindow, true)
        warehouseWindow.setVisible(false)
        stage.addActorCentered(blacksmithWindow, true)
        blacksmithWindow.setVisible(false)
        stage.addActorCentered(enchanterWindow, true)
        enchanterWindow.setVisible(false)
        stage.addActor(questWindow)
        // Hidden before being added so it never shows for a frame before the first welcome
        // message.
        serverMessageDialog.setVisible(false)
        stage.addActorCentered(serverMessageDialog, true)
        questTrackerActor.setVisible(false)
        stage.addActorCentered(questTrackerActor, true)
        // Places the window 30 units from the left edge and centers it vertically. On a 720-high
        // stage with a 400-high window, y = 360 - 200 = 160.
        questWindow.setPosition(
            30f,
            stage.height / 2 - questWindow.getHeight() / 2
        )
        questWindow.setVisible(false)

        rootTable.setFillParent(true)
        // Table.pad takes top, left, bottom and right. All four use the horizontal scale, so the
        // inset is even on every side.
        rootTable.pad(
            scaleX(5f),
            scaleX(5f),
            scaleX(5f),
            scaleX(5f)
        )

        val menuPanel = GameScreen.uiFactory.iconWidget(WindowId.MENU)
        val chatPanel = GameScreen.uiFactory.iconWidget(WindowId.CHAT)
        menuPanel.onClick { inventory.fadeInActor() }
        chatPanel.onClick { chatLog.fadeInActor() }
        // The click does nothing while an ad cooldown has disabled the icon.
        adsPanel.onClick {
            if (!adsPanel.isDisabled) {
                adDialog.fadeInActor()
            }
        }
        // Tapping your own health bar opens the target panel for the player's own creature.
        healthBar.onTap {
            targetPanel.show(presenter.player.creature)
        }
        menuButtons.add(adsPanel).width(60f).height(60f).sizeButtonCell()
        menuButtons.add(chatPanel).width(60f).height(60f).sizeButtonCell()
        menuButtons.add(menuPanel).width(60f).height(60f).sizeButtonCell()
        // A pick in the multi-creature popup goes through the same targeting logic as a single
        // clicked creature.
        creatureSelector.setOnCreatureSelected { interactWithCreature(it) }

        // The listener gets the new "chat disabled" value, so visibility is its negation, matching
        // the initial setting read here.
        chatWindow.setVisible(!GameApp.settingsRepository.isChatDisabled)
        GameApp.settingsRepository.setChatListener {
            chatWindow.setVisible(!it)
        }

        // Every cell in the root table defaults to top-left, so the status and rate columns hug
        // the top-left corner.
        rootTable.defaults().top().left()

        val st = Table()
        st.add(healthBar)
        st.row()
        // Spans three columns and aligns left so the effect icons line up under the health bar.
        st.add(statusEffectBar).height(scaleY(40f)).colspan(3).left()
        st.row()
        rootTable.add(st)

        val minimapTable = Table()
        minimapTable.defaults().left().padLeft(5f)
        minimapTable.add(timeToLevelLabel).colspan(2).row()
        minimapTable.add(expLabel).colspan(2).row()
        minimapTable.add(dpsLabel).colspan(2).row()
        // Tapping the rate labels clears the samples of both rate trackers, so EXP/m and DPS start
        // estimating from scratch.
        minimapTable.onTap {
            presenter.player.progression.reset()
            presenter.player.combatStats.reset()
        }
        rootTable.add(minimapTable)

        val rightTable = Table()
        rightTable.add(menuButtons).right().colspan(2).row()
        rightTable.add(questLogPanel).height(100f).width(150f).top().right()
        rightTable.add(autoCombat).width(60f).height(60f).top().right().row()
        // expand() lets this cell take the leftover width, which pushes the menu buttons, quest
        // log and auto-combat toggle to the right edge.
        rootTable.add(rightTable).right().expand()
        // Closes the top row. buildBottomBar, called next, puts its overlay into the second row.
        rootTable.row()

        buildBottomBar()

        // Replaces any earlier onTick handler, so each player tick fades out the dialogs in
        // updatables.
        presenter.player.onTick = { updateAll() }
        stage.addActor(rootTable)
        stage.addActorCentered(inventory, true)
        stage.addActorCentered(quickSlots, true)
        stage.addActor(creatureSelector)
        stage.addActor(chatLog)
        stage.addActor(attackToggle)
        stage.addActorCentered(castBar, true)
        stage.addActor(groundItemPopup)

        // Overrides the vertical placement from addActorCentered and keeps the horizontal
        // centering.
        castBar.y = 150f
        stage.addActor(creatureObserver)
        creatureObserver.setPosition(150f, 150f)
        groundItemPopup.setWidth(164f)
        groundItemPopup.setHeight(216f)
        // Sits 59 units from the right edge and a little below the vertical center. On a 1280×720
        // stage, x = 1280 - 164 - 59 = 1057 and y = 360 - 108 - 5 = 247.
        groundItemPopup.setPosition(
            stage.width - groundItemPopup.getWidth() - 59,
            stage.height / 2 - groundItemPopup.getHeight() / 2 - 5
        )

        // pack() must come first so the overlay has its real size when alignTopCenter positions
        // it.
        attackToggle.pack()
        attackToggle.alignTopCenter(50f)
    }

    /**
     * Aligns the chat cell to the D-pad setting. With the pad off, chat sits bottom-left; with it
     * on, chat is centered so it clears the pad. It needs chatWindow already added to the given
     * table, or getCell finds no cell.
     */
    private fun bindAdsCell(rootCell: Table) {
        creatureObserver.isVisible = GameApp.settingsRepository.isDPadEnabled

        val adsCell: Cell<*> = rootCell.getCell(chatWindow)
        if (!GameApp.settingsRepository.isDPadEnabled) {
            adsCell.left()
        } else {
            adsCell.center()
        }
        adsCell.bottom()

        // The D-pad listener reports "enabled", and CellAlignListener expects "align left", so the
        // flag is inverted here.
        CellAlignListener(rootCell, this).let { onHide -> GameApp.settingsRepository.setDPadListener { enabled -> onHide(!enabled) } }
    }

    /**
     * Fills the ground-item popup with objects near the player's current position. refresh()
     * passes animate = true, while drop and removal events pass false.
     */
    private fun refreshGroundItems(animate: Boolean) {
        val player = presenter.player
        groundItemPopup.update(
            groundItems.findNear(presenter.getPlayerPosition()),
            presenter.getPlayerPosition(),
            animate
        )
    }

    /**
     * Pushes the player's current level into the health bar, the merchant window quantity and the
     * store titles on every refresh.
     */
    private fun applyCharacterLevel() {
        val level = presenter.player.creature.level
        healthBar.setLevel(level)
        quickSlots.setQuantity(level)
        playerStore.refreshTitlesFrom(level)
    }

    /**
     * Clears the death flag and reattaches the movement pad, undoing disableTargetLock.
     */
    fun enableTargetLock() {
        deathDialog.isShown = false
        presenter.player.creature.movement.setJoystick(creatureObserver)
    }

    /**
     * Routes an item change to the widget that owns the given container. Containers without a
     * branch are ignored.
     */
    fun onItemOperation(
        item: UniqueItem,
        operationType: ContainerOperationType,
        container: ItemContainerType,
        slot: EquipmentSlot?
    ) {
        logDebug(
            "itemOperation",
            "itemOperation() called with: operationType = $operationType, item = $item, container = $container"
        )

        when (container) {
            ItemContainerType.WAREHOUSE -> warehouseWindow.onItemOperation(item, operationType)
            ItemContainerType.STORE -> TODO()
            ItemContainerType.INVENTORY -> {
                inventory.inventoryPanel.onItemChanged(item, operationType)
                // Refreshed after each inventory change so it shows the updated item counts.
                quickSlots.refresh()
            }
            ItemContainerType.EQUIPPED_ITEMS -> {
                // Equipment changes need a slot. Without one, the event is logged and dropped.
                if (slot == null) {
                    logWarning("itemOperation", "Received equipment item operation without slot!")
                    return
                }

                inventory.inventoryPanel.onContainerOperation(item, operationType, slot)
            }
            else -> {
            }
        }
    }

    fun onGroundItemLifted(itemOwnerLifted: GroundItemOwnerLifted) {
        groundItems.onOwnerLifted(itemOwnerLifted.item)
    }

    /**
     * Removes the object from the renderer first, then lets the type-specific widget react.
     * Finally it rebuilds the popup without animation.
     */
    fun onItemRemovedFromGround(packet: RemovedItemFromGround) {
        groundItems.remove(packet.item)
        when (val item = packet.item) {
            is PacketItemOnGround -> groundItemPopup.onItemRemoved(
                packet.item as PacketItemOnGround,
                packet.position
            )

            is PacketPlayerStoreGroundObject -> if (playerStore.isVisible) playerStore.onStoreRemoved(item)
            is PacketFireWorldObject -> {
            }

            is PacketHolyGroundWorldObject -> {
            }

            else -> {
            }
        }

        refreshGroundItems(false)
    }

    fun resetTutorial() {
        questTrackerActor.open()
    }

    /**
     * The overlay message only shows when the state actually changes. A repeated call with the
     * current value just re-applies it silently.
     */
    fun setAutoCombat(enabled: Boolean) {
        if (enabled != autoCombat.isEnabled()) {
            attackToggle.showAutoCombat(enabled)
        }
        autoCombat.setEnabled(enabled)
    }

    /**
     * A null name never cancels the cast bar, since the safe call yields null rather than true.
     */
    fun onStatusEffectRemoved(name: StatusEffectName?) {
        statusEffectBar.removeEffect(name)
        if (name?.showCastBar == true) {
            castBar.cancel()
        }
    }

    /**
     * Converts an absolute millisecond timestamp into seconds left. A timestamp 90,000 ms from now
     * gives 90. Passing null re-enables the ads icon.
     */
    fun setAdsDisabledUntil(adsDisabledTimestamp: Long?) {
        logDebug("setAdsDisabled", "adsDisabled:$adsDisabledTimestamp")

        if (adsDisabledTimestamp != null) {
            val remaining = TimeUnit.MILLISECONDS.toSeconds(adsDisabledTimestamp - System.currentTimeMillis())
            adsPanel.setRemainingTime(remaining)
        }

        adsPanel.isDisabled = adsDisabledTimestamp != null
    }

    fun showInventoryText(text: String) {
        inventory.showText(text)
    }

    /**
     * Sets the death flag and detaches the movement pad. refresh() calls it once when the player
     * dies, and the flag stops repeat calls.
     */
    fun disableTargetLock() {
        deathDialog.isShown = true
        presenter.player.creature.movement.setJoystick(null)
    }

    /**
     * A welcome packet without a message returns early and shows nothing.
     */
    fun onWelcomeMessage(element: PacketServerWelcomeMessage) {
        serverMessageDialog.showMessage(element.message ?: return)
    }

    /**
     * Both upgrade windows get the player's current level along with the new stage.
     */
    fun onUpgradeStage(itemUpgradeType: ItemUpgradeType, stage: UpgradeStage) {
        when (itemUpgradeType) {
            ItemUpgradeType.BLACKSMITH -> blacksmithWindow.onStageChanged(stage, presenter.player.creature.level)
            ItemUpgradeType.ENCHANTER -> enchanterWindow.onStageChanged(stage, presenter.player.creature.level)
        }
    }

    /**
     * The same cooldown goes to both the inventory and the spell bar so their timers stay in step.
     */
    fun onConsumableUsed(consumableType: ConsumableType, time: Float?) {
        inventory.inventoryPanel.updateCooldown(consumableType, time)
        autoAttack.setConsumableTime(consumableType, time)
    }

    /**
     * System messages go to both chat widgets, tagged with the SYSTEM channel.
     */
    fun sendSystemMessage(message: String) {
        val channel = ChatChannel.SYSTEM
        chatLog.addLocalMessage(message, channel)
        chatWindow.addMessage(message, channel)
    }

    /**
     * Pulls the current player state into the HUD widgets, then recomputes the rate labels.
     */
    fun refresh() {
        slotManager.update()
        applyCharacterLevel()
        chatWindow.removeFadedMessages()

        val player = presenter.player
        healthBar.update(player.creature)
        inventory.update(player)
        // The hunger indicator is on exactly when hunger has dropped to zero or below.
        statusEffectBar.setHunger(player.creature.hunger <= 0f)

        refreshGroundItems(true)

        if (!player.creature.isAlive() && !deathDialog.isShown) disableTargetLock()
        // After a revive the dialog is still shown: hide it and give the movement pad back.
        if (player.creature.isAlive() && deathDialog.isShown) enableTargetLock()

        expLabel.setText(String.format(expFormat, numberFormatter.formatBigNumber(player.progression.current)))
        dpsLabel.setText(String.format(dpsFormat, numberFormatter.formatBigNumber(player.combatStats.current)))
        // Remaining experience divided by the EXP-per-minute rate. For example, 5000 XP left at
        // 250 per minute gives 20. Estimates above 999 are shown as 0.
        val minutesLeft = (player.creature.requiredExperience - player.creature.experience) / player.progression.current
        timeToLevelLabel.setText(String.format(timeToLevelFormat, if (minutesLeft > 999) 0 else numberFormatter.format(minutesLeft)))
    }

    /**
     * In targeting mode, any creature is handed to the spell bar, including dead ones or the
     * player. Otherwise it asks the server to target another creature that is alive. The return
     * value reports whether the click was consumed.
     */
    private fun interactWithCreature(creature: Creature): Boolean {
        if (autoAttack.isTargeting()) {
            autoAttack.selectTarget(creature)
            return true
        }

        if (creature != presenter.player.creature && creature.isAlive()) {
            ServerConnection.instance.requestTarget(creature.id)
            return true
        }

        return false
    }

    /**
     * Registers the dropped object, then rebuilds the nearby popup without animation.
     */
    fun onWorldObjectDropped(item: PacketWorldObject, position: ServerPosition) {
        groundItems.add(item, position)
        refreshGroundItems(false)
    }

    /**
     * Effects flagged with showCastBar also start the cast bar, using the effect duration and its
     * localized name.
     */
    fun onStatusEffectGained(packet: PacketGotStatusEffect) {
        statusEffectBar.addEffect(packet)
        if (packet.statusEffect.showCastBar) {
            castBar.start(packet.duration, GameApp.dictionary.statusEffectName(packet.statusEffect))
        }
    }

    /**
     * The log widget gets the raw packet, while the message window gets a line formatted as
     * "Author [Channel]: message".
     */
    fun onChatMessage(packetChatMessage: PacketChatMessage) {
        val chatChannel = packetChatMessage.channel
        chatLog.onChatMessage(packetChatMessage)
        chatWindow.addMessage(
            packetChatMessage.authorName + " [" + GameApp.dictionary.channelName(chatChannel) + "]: " + packetChatMessage.message,
            chatChannel
        )

        // Non-system messages also appear above the author's creature, when that creature is found
        // by database id.
        if (chatChannel != ChatChannel.SYSTEM) {
            val creatureForChat = presenter.findCreature(packetChatMessage.databaseId)
            if (creatureForChat != null) {
                creatureForChat.infoBar.showChatMessage(packetChatMessage.message)
            }
        }
    }

    /**
     * Records whether anything was open before hiding all three, so callers know whether the close
     * did something.
     */
    fun closeOpenWindows(): Boolean {
        val hasOpenWindows = creatureSelector.isVisible || dialogPanel.isShown() || targetPanel.isShown
        creatureSelector.setVisible(false)
        dialogPanel.hide()
        targetPanel.hide()

        return hasOpenWindows
    }

    /**
     * Dead creatures are dropped unless a spell is targeting. For example, three clicked creatures
     * with two dead leaves one, which is targeted directly. Two or more open the selector at the
     * click point, and none returns false.
     */
    fun onCreaturesClicked(clickedCreatures: List<Creature>, screenX: Int, screenY: Int): Boolean {
        var creaturesList = clickedCreatures
        if (!autoAttack.isTargeting()) {
            val aliveCreatures: MutableList<Creature> = ArrayList()

            for (creature in creaturesList) {
                if (creature.isAlive()) {
                    aliveCreatures.add(creature)
                }
            }

            creaturesList = aliveCreatures
        }

        if (creaturesList.size == 1) {
            return interactWithCreature(creaturesList[0])
        } else if (creaturesList.size > 1) {
            creatureSelector.show(creaturesList, screenX, screenY)
            return true
        }

        return false
    }

    fun onCombatStateChanged(combatState: CombatState) {
        healthBar.setCombatState(combatState)
    }

    /**
     * Releases only the ground-object renderer and the spell bar. The stage owns the other actors.
     */
    fun dispose() {
        groundItems.dispose()
        autoAttack.dispose()
    }

    /**
     * The friends panel always gets the update. Only ADDED and REMOVED also post a system chat
     * line; other actions return first.
     */
    fun onFriendListUpdated(friendListUpdatedPacket: FriendListUpdatedPacket) {
        inventory.friendsPanel.handleUpdate(friendListUpdatedPacket)
        val text = when (friendListUpdatedPacket.actionType) {
            FriendListActionType.REMOVED -> "${friendListUpdatedPacket.item.characterName} is no longer your friend."
            FriendListActionType.ADDED -> "${friendListUpdatedPacket.item.characterName} is now your friend."
            else -> return
        }
        sendSystemMessage(text)
    }

    /**
     * A function object registered as the D-pad listener. True aligns chat left and hides the
     * movement pad; false centers chat and shows the pad.
     */
    private class CellAlignListener(
        private val table: Table,
        private val combat: CombatHud
    ) : (Boolean) -> Unit {
        override fun invoke(value: Boolean) {
            updateCellAlignment(value)
        }

        private fun updateCellAlignment(alignLeft: Boolean) {
            val cell: Cell<*> = table.getCell(combat.chatWindow)
            if (alignLeft) {
                cell.left()
            } else {
                cell.center()
            }
            cell.bottom()
            combat.creatureObserver.setVisible(!alignLeft)
            // Invalidation makes the table lay out again, so the new cell alignment takes effect.
            table.invalidate()
        }
    }

    /**
     * Attaches the movement pad to the player and builds the bottom row. The party panel sits
     * top-left and the spell bar bottom-right, with chat stacked over them. The Stack gives both
     * layers the full area of the cell.
     */
    private fun buildBottomBar() {
        presenter.player.creature.movement.setJoystick(creatureObserver)

        val spellBarHost = Table()
        spellBarHost.add(autoAttack).expandX().bottom().right()

        val leftColumn = Table()
        leftColumn.add(partyPanel).padTop(scaleY(2f)).expandY().top().left()
        leftColumn.add(spellBarHost).expand().bottom().right()

        val chatHost = Table()
        chatHost.add(chatWindow).width(300f).bottom().expandY().expandX()
        bindAdsCell(chatHost)

        val overlay = Stack()
        overlay.add(leftColumn)
        overlay.add(chatHost)

        // colspan(4) with grow() makes the overlay span the whole bottom row and fill the
        // remaining height.
        rootTable.add(overlay).colspan(4).bottom().grow()
    }
}

// The session's rate trackers under the names the HUD uses: EXP/m and DPS.
private val GameSession.progression get() = experienceCounter
private val GameSession.combatStats get() = damageCounter
/**
 * The rate shown in the labels is the tracker's current estimate.
 */
private val RateTracker.current get() = estimateRate()
/**
 * Used by the tap on the rate labels to start both estimates over.
 */
private fun RateTracker.reset() = clearSamples()
