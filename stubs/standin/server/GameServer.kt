// Stand-in for the game server (which cannot be had): game login, the character list, entering the
// world, and the dispatch of every client request to the handlers beside this file. All requests
// and timed events run on one thread, so the in-memory state needs no locks.
package standin.server

import com.esotericsoftware.kryonet.Connection
import com.esotericsoftware.kryonet.Listener
import com.esotericsoftware.kryonet.Server
import com.obdafen.pionline.common.CombatState
import com.obdafen.pionline.common.friend_list.FriendListActionRequest
import com.obdafen.pionline.common.friend_list.FriendListPacket
import com.obdafen.pionline.common.packets.AddedItemOnGround
import com.obdafen.pionline.common.packets.BuyItem
import com.obdafen.pionline.common.packets.ClientMessage
import com.obdafen.pionline.common.packets.ClientPacket
import com.obdafen.pionline.common.packets.ClientRequest
import com.obdafen.pionline.common.packets.ContainerOperationRequest
import com.obdafen.pionline.common.packets.ContainerOperationType
import com.obdafen.pionline.common.packets.CurrentWeaponSkillChanged
import com.obdafen.pionline.common.packets.InteractRequest
import com.obdafen.pionline.common.packets.ItemContainerType
import com.obdafen.pionline.common.packets.ItemOperation
import com.obdafen.pionline.common.packets.ItemOperationRequest
import com.obdafen.pionline.common.packets.PacketAccountBanned
import com.obdafen.pionline.common.packets.PacketActivateAdBonus
import com.obdafen.pionline.common.packets.PacketChangeTitleRequest
import com.obdafen.pionline.common.packets.PacketCharacterList
import com.obdafen.pionline.common.packets.PacketClientRequest
import com.obdafen.pionline.common.packets.PacketCombatStateChanged
import com.obdafen.pionline.common.packets.PacketCreateCharacter
import com.obdafen.pionline.common.packets.PacketItemList
import com.obdafen.pionline.common.packets.PacketLogin
import com.obdafen.pionline.common.packets.PacketPickCharacterName
import com.obdafen.pionline.common.packets.PacketPositionChanged
import com.obdafen.pionline.common.packets.PacketQuestOperation
import com.obdafen.pionline.common.packets.PacketRemoveCharacter
import com.obdafen.pionline.common.packets.PacketReviveInTown
import com.obdafen.pionline.common.packets.PacketSelectedChar
import com.obdafen.pionline.common.packets.PacketSendChatMessage
import com.obdafen.pionline.common.packets.PacketServerWelcomeMessage
import com.obdafen.pionline.common.packets.PacketStartedMoving
import com.obdafen.pionline.common.packets.PacketStopFollowing
import com.obdafen.pionline.common.packets.PacketSwitchedPvPButton
import com.obdafen.pionline.common.packets.PacketTradeWithSantaHelper
import com.obdafen.pionline.common.packets.PacketUpgradeItemRequestRequest
import com.obdafen.pionline.common.packets.PartyOperationRequest
import com.obdafen.pionline.common.packets.PlayerCompleteDataSet
import com.obdafen.pionline.common.packets.PvPButtonStateChanged
import com.obdafen.pionline.common.packets.Registrator
import com.obdafen.pionline.common.packets.RequestBuyFromPlayer
import com.obdafen.pionline.common.packets.RequestCharacterData
import com.obdafen.pionline.common.packets.RequestDeleteCharacter
import com.obdafen.pionline.common.packets.RequestLeaderboardPage
import com.obdafen.pionline.common.packets.RequestStartPlayerStore
import com.obdafen.pionline.common.packets.RequestWarehouseUpgrade
import com.obdafen.pionline.common.packets.SellItem
import com.obdafen.pionline.common.packets.ServerResponse
import com.obdafen.pionline.common.packets.StartFollowingPacket
import com.obdafen.pionline.common.packets.StartInteraction
import com.obdafen.pionline.common.packets.TeleportTo
import com.obdafen.pionline.common.packets.UniqueItem
import com.obdafen.pionline.common.packets.UpdateCharacterSkin
import com.obdafen.pionline.common.packets.UseAbility
import com.obdafen.pionline.common.premium.ItemShopService
import com.obdafen.pionline.common.premium.ItemShopServicesList
import com.obdafen.pionline.common.premium.PacketAdsDisabled
import com.obdafen.pionline.common.premium.PacketRateGameRequest
import com.obdafen.pionline.common.premium.PacketShowRateGameDialog
import com.obdafen.pionline.common.premium.PremiumService
import com.obdafen.pionline.common.premium.ServiceBuyRequest
import com.obdafen.pionline.common.utils.MAX_CHARACTERS_PER_ACCOUNT
import com.obdafen.pionline.common.utils.MAX_FRIENDS_PER_ACCOUNT
import com.obdafen.pionline.common.utils.TCP_PORT
import com.obdafen.pionline.common.utils.UDP_PORT
import game_data.item.Item
import game_data.item.Knife
import game_data.npc.Npc
import game_data.npc.Rabbit
import game_data.npc.Rat
import game_data.position.ServerPosition
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/** One client connection and what it is doing. */
class Session : Connection() {
    var account: Account? = null
    var character: CharacterRecord? = null
    var inWorld = false
    var attackTask: ScheduledFuture<*>? = null
    var interactingWith: WorldCreature? = null
    var following: String? = null
    var party: MutableList<Session>? = null
    var partyInviter: String? = null
    var friendRequester: Int? = null
}

class GameServer(val standIn: StandInServer, val name: String, val address: String) : Listener() {
    private val server = object : Server(327680, 327680) {
        override fun newConnection(): Connection = Session()
    }
    val loop = Executors.newSingleThreadScheduledExecutor { Thread(it, "stand-in $name").apply { isDaemon = true } }
    @Volatile
    var running = false
        private set

    val accounts = mutableMapOf<String, Account>()
    val creatures = linkedMapOf<String, WorldCreature>()
    val ground = linkedMapOf<String, GroundObject>()
    private var nextId = 1

    fun newId(prefix: String) = "$prefix${nextId++}"

    /** The NPCs of game_data that the jobs use, one of each kind, and two monsters, near the spawn point. */
    private fun placeCreatures() {
        listOf<Npc>(
            Npc.Character.Shop.Eqrax, Npc.Character.Shop.Kirnok, Npc.Character.Teleporter.Selma,
            Npc.Character.Thesgrear, Npc.Character.Quest.Patrick, Npc.Character.Quest.Thomas,
            Npc.Character.Quest.Throdure, Npc.Character.Message.Hana, Npc.Character.Guard.Goras,
            Npc.Character.Elf, Npc.Character.Enchanter.Griman, Npc.Character.Blacksmith.Niamill,
        ).forEachIndexed { i, npc ->
            val id = (npc as Npc.Character).id
            creatures[id] = WorldCreature(id, npc, ServerPosition(SPAWN.x - 6 + i, SPAWN.y + 5, SPAWN.z))
        }
        spawnMonster(Rat, ServerPosition(SPAWN.x + 3, SPAWN.y, SPAWN.z))
        spawnMonster(Rabbit, ServerPosition(SPAWN.x - 3, SPAWN.y - 2, SPAWN.z))
    }

    fun spawnMonster(monster: Npc.Monster, position: ServerPosition): WorldCreature {
        val creature = WorldCreature(newId("${monster.id}_"), monster, position)
        creatures[creature.id] = creature
        return creature
    }

    fun start() {
        placeCreatures()
        Registrator.registerPackets(server)
        server.addListener(this)
        server.bind(InetSocketAddress(address, TCP_PORT), InetSocketAddress(address, UDP_PORT))
        server.start()
        running = true
        // Players out of combat regain health and mana at their statistics' rates, as the client shows.
        repeat(1f) {
            players().filter { it.attackTask == null && it.character!!.alive }.forEach { session ->
                val character = session.character!!
                val statistics = character.statistics()
                character.health = (character.health + statistics.regenHealth).coerceAtMost(character.maxHealth)
                character.mana = (character.mana + statistics.regenMana).coerceAtMost(character.maxMana)
            }
        }
    }

    fun stop() {
        running = false
        server.stop()
        loop.shutdownNow()
    }

    // Sizes read from other threads (the login server) are copied on this server's own thread.
    fun population(): Int = onLoop { players().size }

    fun hasStore(account: String): Boolean = onLoop { accounts[account]?.characters?.any { it.store != null } == true }

    fun setDiamonds(account: String, diamonds: Int) = onLoop {
        val acc = accounts.getOrPut(account) { Account(account, accounts.size + 1) }
        acc.diamonds = diamonds
        sessions().filter { it.account == acc && it.inWorld }.forEach { sendShopServices(it) }
    }

    private fun <T> onLoop(block: () -> T): T = loop.submit(block).get()

    fun sessions() = server.connections.map { it as Session }

    fun players() = sessions().filter { it.inWorld }

    fun sessionOf(characterId: String?) = players().find { it.character?.id == characterId }

    fun broadcast(packet: Any) = players().forEach { it.sendTCP(packet) }

    fun broadcastExcept(session: Session, packet: Any) = players().filter { it != session }.forEach { it.sendTCP(packet) }

    override fun received(connection: Connection, packet: Any?) {
        if (packet !is ClientPacket) return
        val session = connection as Session
        loop.execute {
            try {
                handle(session, packet)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun disconnected(connection: Connection) {
        val session = connection as Session
        loop.execute { leaveWorld(session) }
    }

    private fun handle(session: Session, packet: ClientPacket) {
        when (packet) {
            is PacketLogin -> login(session, packet)
            is PacketClientRequest -> when (packet.request) {
                ClientRequest.CHARACTERS_LIST -> sendCharacterList(session)
                ClientRequest.SEND_SURROUNDINGS -> sendSurroundings(session)
                null -> {}
            }
            is PacketCreateCharacter -> createCharacter(session, packet)
            is PacketPickCharacterName -> renameCharacter(session, packet)
            is RequestDeleteCharacter -> deleteCharacter(session, packet)
            is PacketSelectedChar -> selectCharacter(session, packet)
            else -> if (session.inWorld) handleInWorld(session, session.character!!, packet)
        }
    }

    private fun handleInWorld(session: Session, character: CharacterRecord, packet: ClientPacket) {
        when (packet) {
            is PacketStartedMoving -> {}
            is PacketPositionChanged -> packet.newPosition?.let { moved(session, character, it) }
            is StartFollowingPacket -> startFollowing(session, packet.characterId)
            is PacketStopFollowing -> session.following = null
            is RequestCharacterData -> (creatures[packet.characterIdentification]?.characterData()
                ?: sessionOf(packet.characterIdentification)?.character?.characterData())?.let { session.sendTCP(it) }
            is StartInteraction -> interact(session, character, packet.characterIdentification)
            is UseAbility -> useAbility(session, character, packet)
            is PacketReviveInTown -> reviveInTown(session, character)
            is TeleportTo -> teleportTo(session, character, packet.location)
            is ItemOperationRequest -> itemOperation(session, character, packet)
            is InteractRequest -> interactWithGround(session, character, packet)
            is BuyItem -> buy(session, character, packet)
            is SellItem -> sell(session, character, packet)
            is ContainerOperationRequest -> warehouseOperation(session, character, packet)
            is RequestWarehouseUpgrade -> upgradeWarehouse(session, character)
            is RequestStartPlayerStore -> startStore(session, character, packet)
            is ClientMessage -> if (packet.message == ClientMessage.CLOSE_STORE) closeStore(character)
            is RequestBuyFromPlayer -> buyFromPlayer(session, character, packet)
            is PacketUpgradeItemRequestRequest -> upgradeItem(session, character, packet)
            is PacketTradeWithSantaHelper -> tradeWithSanta(session, character)
            is PacketSendChatMessage -> chat(session, character, packet)
            is PartyOperationRequest -> partyOperation(session, character, packet)
            is FriendListActionRequest -> friendAction(session, character, packet)
            is RequestLeaderboardPage -> leaderboard(session, character, packet.sorting)
            is PacketQuestOperation -> questOperation(session, character, packet)
            is PacketSwitchedPvPButton -> switchPvP(character, packet.buttonEnabled == true, session)
            is PacketChangeTitleRequest -> changeTitle(session, character, packet.newTitle)
            is UpdateCharacterSkin -> changeSkin(character, packet.appearance)
            is ServiceBuyRequest -> buyService(session, character, packet.serviceId)
            is PacketRateGameRequest -> {
                session.account!!.rateGameAvailable = false
                sendShopServices(session)
                // The rating itself is made on the store page, which the game opens on this answer.
                session.sendTCP(PacketShowRateGameDialog())
            }
            is PacketActivateAdBonus -> activateAdBonus(session, character)
            else -> {}
        }
    }

    private fun login(session: Session, packet: PacketLogin) {
        val key = standIn.decodeKey(packet.username)
        if (key == null) {
            session.sendTCP(ServerResponse(ServerResponse.Response.LoginFail))
            return
        }
        standIn.settings.gameBans.entries.find { accountDigest(it.key) == key }?.let {
            session.sendTCP(PacketAccountBanned(it.value))
            return
        }
        session.account = accounts.getOrPut(key) { Account(key, accounts.size + 1) }
        session.sendTCP(ServerResponse(ServerResponse.Response.LoginOk))
    }

    private fun sendCharacterList(session: Session) {
        val account = session.account ?: return
        session.sendTCP(PacketCharacterList(account.characters.map { it.listItem() }.toTypedArray(), MAX_CHARACTERS_PER_ACCOUNT))
    }

    private fun nameTaken(name: String) = accounts.values.any { acc -> acc.characters.any { it.name.equals(name, true) } }

    private fun createCharacter(session: Session, packet: PacketCreateCharacter) {
        val account = session.account ?: return
        val name = packet.name ?: return
        when {
            nameTaken(name) -> session.sendTCP(ServerResponse(ServerResponse.Response.CharacterNameTaken))
            account.characters.size >= MAX_CHARACTERS_PER_ACCOUNT ->
                session.sendTCP(ServerResponse(ServerResponse.Response.CharacterListFull))
            else -> {
                val character = CharacterRecord(newId("p"), name, packet.appearance, account)
                character.inventory += UniqueItem.create(Item.Gold, 500)
                character.inventory += UniqueItem.create(Item.Consumable.Potion.HealthPotion1, 5)
                character.equipped[character.slotFor(Knife.Common)!!] = UniqueItem.create(Knife.Common)
                account.characters += character
                session.sendTCP(ServerResponse(ServerResponse.Response.NewCharacterCreated))
                sendCharacterList(session)
            }
        }
    }

    private fun renameCharacter(session: Session, packet: PacketPickCharacterName) {
        val character = session.account?.characters?.find { it.id == packet.characterId } ?: return
        if (nameTaken(packet.newName)) {
            session.sendTCP(ServerResponse(ServerResponse.Response.NewNameNotAvailable))
            return
        }
        character.name = packet.newName
        sendCharacterList(session)
    }

    private fun deleteCharacter(session: Session, packet: RequestDeleteCharacter) {
        val account = session.account ?: return
        account.characters.find { it.id == packet.id }?.let { closeStore(it) }
        account.characters.removeIf { it.id == packet.id }
        sendCharacterList(session)
    }

    private fun selectCharacter(session: Session, packet: PacketSelectedChar) {
        val account = session.account ?: return
        val character = account.characters.find { it.id == packet.id } ?: return
        // A character still in the world on another connection is taken over by this one.
        sessionOf(character.id)?.let { it.close(); leaveWorld(it) }
        session.character = character
        account.lastCharacter = character
        character.lastOnline = System.currentTimeMillis()
        session.sendTCP(PlayerCompleteDataSet(character.characterData(), character.statistics(), System.currentTimeMillis(), account.titleUnlocked))
        session.inWorld = true
        broadcastExcept(session, character.characterData())
        friendsOf(account).forEach { it.sendTCP(friendUpdate(character, true)) }
    }

    private fun sendSurroundings(session: Session) {
        val character = session.character ?: return
        val account = session.account!!
        session.sendTCP(PacketItemList(character.inventory.toTypedArray(), character.maxInventorySlots))
        character.equipped.forEach { (slot, item) ->
            session.sendTCP(ItemOperation(character.id, ContainerOperationType.ADDED, ItemContainerType.EQUIPPED_ITEMS, item, slot))
        }
        session.sendTCP(character.statistics())
        session.sendTCP(skillList(character))
        session.sendTCP(CurrentWeaponSkillChanged(character.weaponSkill))
        session.sendTCP(FriendListPacket(account.friends.mapNotNull { friendItem(it) }.toTypedArray(), MAX_FRIENDS_PER_ACCOUNT))
        sendShopServices(session)
        session.sendTCP(PacketCombatStateChanged(CombatState.None))
        session.sendTCP(PvPButtonStateChanged(character.pvpButton))
        account.adsDisabledUntil?.let { session.sendTCP(PacketAdsDisabled(it)) }
        creatures.values.forEach { session.sendTCP(it.characterData()) }
        players().filter { it != session }.forEach { session.sendTCP(it.character!!.characterData()) }
        ground.values.forEach { session.sendTCP(AddedItemOnGround(it.position, it.packet)) }
        sendQuestStates(session, character)
        session.sendTCP(PacketServerWelcomeMessage("Welcome to $name, ${character.name}! ${players().size} player(s) online."))
    }

    fun sendShopServices(session: Session) {
        val account = session.account ?: return
        val services = PremiumService.entries.map { service ->
            ItemShopService(service.id, account.diamonds >= service.price && !(service == PremiumService.UNLOCK_TITLE && account.titleUnlocked))
        }
        session.sendTCP(ItemShopServicesList(account.diamonds, account.rateGameAvailable, services.toTypedArray()))
    }

    /** Takes the session's character out of the world; the character stays on the account. */
    fun leaveWorld(session: Session) {
        if (!session.inWorld) return
        val character = session.character!!
        session.inWorld = false
        session.attackTask?.cancel(false)
        creatures.values.filter { it.attacker == character.id }.forEach { it.attacker = null }
        leaveParty(session, character)
        character.timeInGameSec += (System.currentTimeMillis() - character.lastOnline) / 1000
        character.lastOnline = System.currentTimeMillis()
        broadcast(PacketRemoveCharacter(character.id))
        friendsOf(session.account!!).forEach { it.sendTCP(friendUpdate(character, false)) }
    }

    fun schedule(delaySec: Float, action: () -> Unit): ScheduledFuture<*> =
        loop.schedule({
            try {
                action()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, (delaySec * 1000).toLong(), TimeUnit.MILLISECONDS)

    fun repeat(periodSec: Float, action: () -> Unit): ScheduledFuture<*> {
        val period = (periodSec * 1000).toLong().coerceAtLeast(100)
        return loop.scheduleAtFixedRate({
            try {
                action()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, period, period, TimeUnit.MILLISECONDS)
    }
}
