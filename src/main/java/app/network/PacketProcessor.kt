/*
 * Turns packets received from the server into changes to the client's creatures and HUD.
 * startProcessing starts a named thread that runs an UpdateLoop built with this processor and 60,
 * and that loop drives onUpdate. onUpdate drains the connection's packet queue and posts each
 * packet to the libGDX application thread, so processPacket and every handler run there rather
 * than on the network side. Each ServerPacket is first offered to every PacketDispatcher resolved
 * from Koin, and default handling is skipped if any of them reports it handled the packet.
 * Otherwise a type switch routes the packet to CreatureManager for world creatures and the local
 * player, or to CombatHud for interface panels.
 */
package app.network

import com.badlogic.gdx.Gdx
import com.obdafen.pionline.common.CombatState
import com.obdafen.pionline.common.friend_list.FriendListPacket
import com.obdafen.pionline.common.friend_list.FriendListUpdatedPacket
import com.obdafen.pionline.common.model.FieldType
import com.obdafen.pionline.common.packets.AbilityUsed
import com.obdafen.pionline.common.packets.AddedItemOnGround
import com.obdafen.pionline.common.packets.CharacterUpdatedSkin
import com.obdafen.pionline.common.packets.GroundItemOwnerLifted
import com.obdafen.pionline.common.packets.ItemOperation
import com.obdafen.pionline.common.packets.LeaderboardPage
import com.obdafen.pionline.common.packets.LostStatusEffect
import com.obdafen.pionline.common.packets.OnScreenMessage
import com.obdafen.pionline.common.packets.OpenPlayerStore
import com.obdafen.pionline.common.packets.OpenShop
import com.obdafen.pionline.common.packets.OpenTeleport
import com.obdafen.pionline.common.packets.OpenWarehouse
import com.obdafen.pionline.common.packets.Packet
import com.obdafen.pionline.common.packets.PacketAbilityCooldownChanged
import com.obdafen.pionline.common.packets.PacketAttacking
import com.obdafen.pionline.common.packets.PacketCharacterChangedTitle
import com.obdafen.pionline.common.packets.PacketCharacterData
import com.obdafen.pionline.common.packets.PacketChatMessage
import com.obdafen.pionline.common.packets.PacketCombatStateChanged
import com.obdafen.pionline.common.packets.PacketDied
import com.obdafen.pionline.common.packets.PacketFieldChanged
import com.obdafen.pionline.common.packets.PacketGotStatusEffect
import com.obdafen.pionline.common.packets.PacketHealthUpdate
import com.obdafen.pionline.common.packets.PacketItemList
import com.obdafen.pionline.common.packets.PacketOpenDetails
import com.obdafen.pionline.common.packets.PacketOpenQuestWindow
import com.obdafen.pionline.common.packets.PacketOpenSantaHelper
import com.obdafen.pionline.common.packets.PacketOpenUpgrade
import com.obdafen.pionline.common.packets.PacketPvPModeChanged
import com.obdafen.pionline.common.packets.PacketQuestStateUpdated
import com.obdafen.pionline.common.packets.PacketRemoveCharacter
import com.obdafen.pionline.common.packets.PacketRevive
import com.obdafen.pionline.common.packets.PacketServerWelcomeMessage
import com.obdafen.pionline.common.packets.PacketStartedForceAttack
import com.obdafen.pionline.common.packets.PacketStartedGlobalCooldown
import com.obdafen.pionline.common.packets.PacketStopAttacking
import com.obdafen.pionline.common.packets.PacketStoppedForceAttack
import com.obdafen.pionline.common.packets.PacketTeleport
import com.obdafen.pionline.common.packets.PacketToyUsed
import com.obdafen.pionline.common.packets.PlayerStatistics
import com.obdafen.pionline.common.packets.PvPButtonStateChanged
import com.obdafen.pionline.common.packets.RemovedItemFromGround
import com.obdafen.pionline.common.packets.ServerMessage
import com.obdafen.pionline.common.packets.ServerPacket
import com.obdafen.pionline.common.packets.ServerRequestMovement
import com.obdafen.pionline.common.packets.TileChanged
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType
import com.obdafen.pionline.common.packets.utility.abilities.components.fromName
import com.obdafen.pionline.common.premium.ItemShopServicesList
import com.obdafen.pionline.common.premium.PacketAdsDisabled
import com.obdafen.pionline.common.premium.PacketShowRateGameDialog
import com.obdafen.pionline.common.premium.ServiceRequestBought
import com.obdafen.pionline.common.utils.logging.logDebug
import com.obdafen.pionline.common.utils.logging.logWarning
import com.obdafen.pionline.common.utils.loop.UpdateAction
import com.obdafen.pionline.common.utils.loop.UpdateLoop
import app.network.dispatch.PacketDispatcher
import app.hud.CombatHud
import app.render.CreatureManager
import world.PlayerPosition
import org.koin.core.component.KoinComponent

/**
 * The connection supplies the packet queue and the connected flag, the creature manager resolves
 * creature ids and exposes the layer holding the local player, and the HUD receives every
 * interface-side update.
 */
class PacketProcessor(
    private val network: ServerConnection,
    private val creaturesPresenter: CreatureManager,
    private val interfacePresenter: CombatHud
) : UpdateAction, KoinComponent {
    /**
     * Resolved once when the processor is constructed, so dispatchers registered in Koin
     * afterwards are never consulted; an empty list sends every packet straight to the type
     * switch.
     */
    private val packetListeners: List<PacketDispatcher> = getKoin().getAll<PacketDispatcher>()

    /**
     * Resolves the ability from its name with fromName and plays it according to its target type;
     * if the caster is not known locally, every branch does nothing because each call goes through
     * source?., and target types without a branch are ignored.
     */
    private fun handleAbilityUsed(packet: AbilityUsed) {
        val source = creaturesPresenter.findCreature(packet.characterIdentification)
        val ability = fromName(packet.ability)

        when (ability.target) {
            TargetType.SELF -> {
                source?.useAbility(ability, source)
            }
            TargetType.POINT -> {
                // A POINT ability without a target position is dropped instead of falling back to
                // the caster.
                packet.targetPosition?.let {
                    source?.useAbilityAt(ability, PlayerPosition(it))
                }
            }
            TargetType.PARTY -> {
                // A PARTY ability without a target creature plays on the caster; with one, it is
                // played at that creature's current position, and it is skipped when the creature
                // is unknown or has no position.
                if(packet.targetCreature == null){
                    source?.useAbility(ability, source)
                }
                else{
                    val target = creaturesPresenter.findCreature(packet.targetCreature)
                    if(target != null){
                        target.position?.let {p ->
                            source?.useAbilityAt(ability, p)
                        }
                    }
                }

            }
            TargetType.CREATURE -> {
                // A CREATURE ability needs both caster and target to be found locally before
                // anything is shown.
                creaturesPresenter.findCreature(packet.targetCreature)?.let { target ->
                    source?.useAbility(ability, target)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Feeds the damage and experience counters only when the change was caused by the local
     * player, then applies the new value to the affected creature. Both differences are taken
     * against the value the creature holds before applyFieldUpdate runs at the end.
     */
    private fun handleFieldChanged(packet: PacketFieldChanged) {
        val source = creaturesPresenter.findCreature(packet.source)
        val creature = creaturesPresenter.findCreature(packet.characterIdentification)

        // An unknown source resolves to null and therefore never matches the player here, so such
        // changes reach no counter.
        if (source == creaturesPresenter.layer.player) {
            if (packet.field === FieldType.HEALTH) {

                logDebug(this, "processFieldChanged", "source: ${source?.name}, field:${packet.field} vlaue: ${packet.value}")

                // An unknown affected creature counts as zero health, so the whole packet value
                // becomes the difference.
                val health = creature?.currentHealth ?: 0.0f
                // Example: health 100 dropping to 70 gives a difference of -30, which coerceAtMost
                // keeps, and negation records 30; a heal from 70 to 100 gives +30, which is capped
                // to 0 and adds no damage.
                val healthDiff = packet.value - health

                // A health loss caused by the local player is counted as a positive amount
                creaturesPresenter.layer.damageCounter.addSample(-healthDiff.coerceAtMost(0.0f))
            }

            if (packet.field === FieldType.EXPERIENCE) {
                // Example: experience going from 1200 to 1250 records 50, while a drop is clamped
                // to 0; with no known creature the full packet value is recorded.
                val experienceGained =
                    packet.value - (creature?.experience ?: 0.0f)

                creaturesPresenter.layer.experienceCounter.addSample(
                    experienceGained.coerceAtLeast(0.0f)
                )
            }
        }

        // The update is applied whatever the source was, together with the level from the local
        // player's position.
        creature?.applyFieldUpdate(
            packet.value,
            packet.field,
            packet.particleEffect,
            packet.isCritical,
            packet.isMagic,
            source,
            creaturesPresenter.layer.player.position.level
        )

    }

    /**
     * A null packet is ignored, so an empty queue slot posts a runnable that does nothing.
     */
    private fun processPacket(packet: Packet?) {
        if (packet == null) {
            return
        }

        // Registered listeners may consume a server packet before the default handling
        if (packet is ServerPacket) {
            logDebug(this, "processPacket", "Received: $packet")
            // forEach does not stop at the first true result, so every dispatcher sees the packet
            // and several may react to it; one true is enough to skip the switch below.
            var wasHandled = false
            packetListeners.forEach { listener ->
                val result = listener.dispatch(packet)
                if(result){
                    wasHandled = true
                }
            }

            if(wasHandled){
                return
            }
        }

        // Packets that are not ServerPacket skip the dispatchers and go straight to this switch.
        when (packet) {
            is PacketCharacterData -> {
                creaturesPresenter.addCharacter(packet)
            }

            is PacketCharacterChangedTitle -> {
                val creature = creaturesPresenter.findCreature(packet.characterIdentification)
                logDebug(this, "process packet", "player: ${creature?.name} changed title to ${packet.newTitle}")
                creature?.updateTitle(packet.newTitle)
            }

            is PlayerStatistics -> {

                // This comparison runs before applyStatistics so it still sees the old level; any
                // difference, not only an increase, shows the level notice and clears status
                // effects.
                if (creaturesPresenter.layer.player.level != packet.lvl) {
                    interfacePresenter.attackToggle.showLevelIncreased(packet.lvl)
                    creaturesPresenter.layer.player.clearStatusEffects()
                }

                creaturesPresenter.layer.player.applyStatistics(packet)
            }

            is PacketChatMessage -> {
                interfacePresenter.onChatMessage(packet)
            }

            is PacketFieldChanged -> {
                handleFieldChanged(packet)
            }

            is PacketStopAttacking -> {
                creaturesPresenter.findCreature(packet.characterIdentification)?.clearTarget()
            }

            is PacketAttacking -> {
                val target = creaturesPresenter.findCreature(packet.target)
                // The attacker's target is only set when the target is known locally, so an attack
                // on an unseen creature leaves the attacker's current target unchanged.
                if (target != null) {
                    creaturesPresenter.findCreature(packet.characterIdentification)?.setTarget(target)
                }
            }

            is PacketTeleport -> {
                creaturesPresenter.findCreature(packet.characterIdentification)
                    ?.handleTeleport(packet.position, packet.method)
            }

            is PacketRevive -> {
                creaturesPresenter.findCreature(packet.characterIdentification)?.setAlive(true)
            }

            is PacketDied -> {
                creaturesPresenter.findCreature(packet.id)?.setAlive(false)
            }

            is PacketRemoveCharacter -> {
                creaturesPresenter.removeCharacter(packet)
            }

            is TileChanged -> {
                // The new tile is appended as a movement step, so the creature walks through its
                // queued steps instead of jumping there.
                creaturesPresenter.findCreature(packet.id)?.movement?.appendStep(packet.newPosition)
            }

            is AbilityUsed -> {
                handleAbilityUsed(packet)
            }

            is PacketGotStatusEffect -> {
                val source = creaturesPresenter.findCreature(packet.sourceCharacterIdentification)
                val creature = creaturesPresenter.findCreature(packet.characterIdentification)

                creature?.applyStatusEffect(packet, source)

                // The HUD is told about the effect only when it landed on the local player,
                // matched by databaseId.
                if (packet.characterIdentification == creaturesPresenter.layer.player.databaseId) {
                    interfacePresenter.onStatusEffectGained(packet)
                }

            }

            is LostStatusEffect -> {
                creaturesPresenter.findCreature(packet.id)?.onStatusEffectLost(packet)

                if (packet.id == creaturesPresenter.layer.player.databaseId) {
                    interfacePresenter.onStatusEffectRemoved(packet.name)
                }
            }

            is PacketHealthUpdate -> {
                creaturesPresenter.findCreature(packet.id)?.applyHealthUpdate(packet)
            }

            is PacketItemList -> {
                // The auto-attack slots are reloaded after the equipment panel receives the new
                // item list.
                interfacePresenter.inventory.equipmentPanel.setItems(packet)
                interfacePresenter.autoAttack.loadSlots()
            }

            is ItemOperation -> {
                interfacePresenter.onItemOperation(packet.item, packet.operationType, packet.container, packet.slot)
            }

            is OpenShop -> {
                // A null item list shows an empty shop, and toSet collapses duplicate entries.
                val items = packet.items?.toSet() ?: emptySet()
                interfacePresenter.quickSlots.showMerchantItems(items)
            }

            is AddedItemOnGround -> {
                interfacePresenter.onWorldObjectDropped(packet.item, packet.position)
            }

            is RemovedItemFromGround -> interfacePresenter.onItemRemovedFromGround(packet)

            is OnScreenMessage -> interfacePresenter.attackToggle.showPartyResponse(packet)

            is OpenPlayerStore -> {
                interfacePresenter.playerStore.setStoreContents(packet.items, packet.ownerName)
            }
            is ServerMessage -> processServerMessage(packet.message)

            is LeaderboardPage -> interfacePresenter.inventory.leaderboardPanel.showPage(packet)

            is CharacterUpdatedSkin -> {
                creaturesPresenter.findCreature(packet.characterId)?.applySkinUpdate(packet)
            }

            is ServerRequestMovement -> {
                // The local player is moved toward the position the server asks for, with the
                // second argument passed as true.
                creaturesPresenter.layer.player.movement.requestMove(packet.targetPosition, true)
            }

            is GroundItemOwnerLifted -> interfacePresenter.onGroundItemLifted(packet)

            is PacketStartedForceAttack -> creaturesPresenter.layer.player.stopMovement()

            is PacketStoppedForceAttack -> creaturesPresenter.layer.player.resetMovement()

            is PacketPvPModeChanged -> {
                creaturesPresenter.findCreature(packet.characterId)?.infoBar?.updatePvpState(packet.mode)
            }

            is PvPButtonStateChanged -> interfacePresenter.setAutoCombat(packet.buttonEnabled ?: false)

            is PacketCombatStateChanged -> {
                // A missing combat state is treated as CombatState.None for both the HUD and the
                // world layer, so both always receive the same value.
                interfacePresenter.onCombatStateChanged(packet.combatState ?: CombatState.None)
                creaturesPresenter.layer.updateCombatState(packet.combatState ?: CombatState.None)
            }

            is PacketStartedGlobalCooldown -> {
                interfacePresenter.onConsumableUsed(
                    packet.consumableType,
                    packet.time
                )
            }

            is FriendListPacket -> interfacePresenter.inventory.friendListPanel.setFriends(packet)
            is FriendListUpdatedPacket -> interfacePresenter.onFriendListUpdated(packet)

            is ItemShopServicesList -> interfacePresenter.inventory.itemShopPanel.updateServices(packet)

            is ServiceRequestBought -> interfacePresenter.inventory.itemShopPanel.onServiceBought(packet)

            is PacketAdsDisabled -> interfacePresenter.setAdsDisabledUntil(packet.endTime)

            is PacketOpenDetails -> interfacePresenter.dialogPanel.showDetailsFor(packet)
            is OpenTeleport -> interfacePresenter.questPanel.showTeleportLocations(packet)

            is OpenWarehouse -> interfacePresenter.warehouseWindow.refresh(packet, creaturesPresenter.layer.player.level)

            is PacketOpenUpgrade -> interfacePresenter.onUpgradeStage(packet.itemUpgradeType, packet.stage)

            is PacketOpenSantaHelper -> interfacePresenter.resetTutorial()

            is PacketShowRateGameDialog -> interfacePresenter.inventory.itemShopPanel.openStorePage()

            is PacketOpenQuestWindow -> interfacePresenter.questWindow.showQuest(packet, creaturesPresenter.layer.player.level)

            is PacketQuestStateUpdated -> {
                // The two NPC lookups are independent: either may be missing, and when the start
                // and turn-in ids are equal that creature is notified twice.
                interfacePresenter.questWindow.fadeOut()

                creaturesPresenter.findCreature(packet.startNpcId)?.onQuestStateUpdated(packet)
                creaturesPresenter.findCreature(packet.turnInNpcId)?.onQuestStateUpdated(packet)

                interfacePresenter.questLogPanel.onQuestStateUpdated(packet)
            }

            is PacketServerWelcomeMessage -> {
                interfacePresenter.onWelcomeMessage(packet)
            }

            is PacketAbilityCooldownChanged -> {
                interfacePresenter.autoAttack.onCooldownChanged(packet)
            }

            is PacketToyUsed -> {
                creaturesPresenter.findCreature(packet.characterId)?.onToyUsed(packet)
            }

            else -> {
                // Unmatched packet types are only logged and do not change any state.
                logWarning(this, "processPacket", "Packet ${packet::class.java.simpleName} is not handled!")
            }
        }
    }

    /**
     * Codes 1 and 2 switch which button the target panel shows; null and any other code is logged
     * as a warning.
     */
    private fun processServerMessage(message: Int?) {
        when (message) {
            1 -> interfacePresenter.targetPanel.showRemoveButton()
            2 -> interfacePresenter.targetPanel.showSetupButton()
            else -> logWarning(this, "processServerMessage", "Received not supported message from server '$message'")
        }
    }

    /**
     * The started thread runs the UpdateLoop, which calls onUpdate on this processor; the queue is
     * then read on that thread.
     */
    fun startProcessing() {
        val thread = Thread(UpdateLoop(this, 60))
        thread.name = "packet processor"
        thread.start()
    }

    override fun onUpdate(delta: Float) {
        // Each packet taken from the queue in this batch is posted as its own runnable, in queue
        // order, so they are processed in the order they arrived.
        for (packet in network.packetQueue.getPacketsAndClearContainer()) {
            Gdx.app.postRunnable {
                // Skipped once the connection is closed: the world may already be disposed then.
                if (network.isConnected) processPacket(packet)
            }
        }
    }
}
