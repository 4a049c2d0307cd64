/*
 * Wraps a KryoNet client that talks to the game server, and acts as that client's listener.
 * Outgoing requests are built as packet objects and sent over TCP through one private helper, and
 * most public methods wrap a single packet constructor. Incoming objects are sorted in received. A
 * successful login automatically asks for the character list, while login failures and connection
 * errors become text messages for the registered message listeners. Character lists, other login
 * responses and general server packets go into separate queues for code elsewhere to read. A
 * companion holds a lateinit shared instance that must be assigned before any of its accessors is
 * read.
 */
package app.network

import com.esotericsoftware.kryonet.Client
import com.esotericsoftware.kryonet.Connection
import com.esotericsoftware.kryonet.Listener
import com.obdafen.pionline.common.chat.ChatChannel
import com.obdafen.pionline.common.friend_list.FriendListActionRequest
import com.obdafen.pionline.common.friend_list.FriendListActionType
import com.obdafen.pionline.common.friend_list.FriendListItem
import com.obdafen.pionline.common.packets.BuyItem
import com.obdafen.pionline.common.packets.ClientMessage
import com.obdafen.pionline.common.packets.ClientPacket
import com.obdafen.pionline.common.packets.ClientRequest
import com.obdafen.pionline.common.packets.ContainerOperationRequest
import com.obdafen.pionline.common.packets.ContainerOperationType
import com.obdafen.pionline.common.packets.InteractRequest
import com.obdafen.pionline.common.packets.ItemContainerType
import com.obdafen.pionline.common.packets.ItemOperationRequest
import com.obdafen.pionline.common.packets.ItemOperationRequestType
import com.obdafen.pionline.common.packets.ItemUpgradeType
import com.obdafen.pionline.common.packets.OperationType
import com.obdafen.pionline.common.packets.Packet
import com.obdafen.pionline.common.packets.PacketAccountBanned
import com.obdafen.pionline.common.packets.PacketActivateAdBonus
import com.obdafen.pionline.common.packets.PacketChangeTitleRequest
import com.obdafen.pionline.common.packets.PacketCharacterData
import com.obdafen.pionline.common.packets.PacketCharacterList
import com.obdafen.pionline.common.packets.PacketClientRequest
import com.obdafen.pionline.common.packets.PacketCreateCharacter
import com.obdafen.pionline.common.packets.PacketLogin
import com.obdafen.pionline.common.packets.PacketPickCharacterName
import com.obdafen.pionline.common.packets.PacketPositionChanged
import com.obdafen.pionline.common.packets.PacketQuestOperation
import com.obdafen.pionline.common.packets.PacketReviveInTown
import com.obdafen.pionline.common.packets.PacketSelectedChar
import com.obdafen.pionline.common.packets.PacketSendChatMessage
import com.obdafen.pionline.common.packets.PacketStartedMoving
import com.obdafen.pionline.common.packets.PacketStopFollowing
import com.obdafen.pionline.common.packets.PacketSwitchedPvPButton
import com.obdafen.pionline.common.packets.PacketTradeWithSantaHelper
import com.obdafen.pionline.common.packets.PacketUpgradeItemRequestRequest
import com.obdafen.pionline.common.packets.PacketWorldObject
import com.obdafen.pionline.common.packets.PartyOperationRequest
import com.obdafen.pionline.common.packets.PlayerCompleteDataSet
import com.obdafen.pionline.common.packets.PlayerStoreItem
import com.obdafen.pionline.common.packets.Registrator
import com.obdafen.pionline.common.packets.RequestBuyFromPlayer
import com.obdafen.pionline.common.packets.RequestCharacterData
import com.obdafen.pionline.common.packets.RequestDeleteCharacter
import com.obdafen.pionline.common.packets.RequestLeaderboardPage
import com.obdafen.pionline.common.packets.RequestStartPlayerStore
import com.obdafen.pionline.common.packets.RequestWarehouseUpgrade
import com.obdafen.pionline.common.packets.SellItem
import com.obdafen.pionline.common.packets.ServerPacket
import com.obdafen.pionline.common.packets.ServerResponse
import com.obdafen.pionline.common.packets.StartFollowingPacket
import com.obdafen.pionline.common.packets.StartInteraction
import com.obdafen.pionline.common.packets.TeleportLocation
import com.obdafen.pionline.common.packets.TeleportTo
import com.obdafen.pionline.common.packets.UpdateCharacterSkin
import com.obdafen.pionline.common.packets.UseAbility
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.quests.QuestOperation
import com.obdafen.pionline.common.premium.PacketRateGameRequest
import com.obdafen.pionline.common.premium.ServiceBuyRequest
import com.obdafen.pionline.common.utils.Container
import com.obdafen.pionline.common.utils.TCP_PORT
import com.obdafen.pionline.common.utils.UDP_PORT
import com.obdafen.pionline.common.utils.logging.logWarning

import game_data.item.Item
import game_data.position.ServerPosition

import app.character.render.GameSession

import app.listeners.ConnectionListener
import app.listeners.MessageListener
import app.listeners.PlayerDataListener

import java.io.IOException

/**
 * Extends Listener so the object that owns the client also receives that client's connected,
 * disconnected and received callbacks, once init has registered it.
 */
class ServerConnection() : Listener() {

    /**
     * Only PlayerCompleteDataSet objects are passed here; while it is null, those objects are
     * dropped.
     */
    private var playerDataListener: PlayerDataListener? = null

    /**
     * A single slot, so a later setConnectionListener call replaces the previous listener.
     */
    private var connectionListener: ConnectionListener? = null

    /**
     * Filled only by received, one entry per PacketCharacterList that arrives.
     */
    val characterListQueue: Container<PacketCharacterList> = Container()

    /**
     * Holds every ServerResponse value except LoginOk and LoginFail, because received handles
     * those two itself.
     */
    val loginResponseQueue: Container<ServerResponse.Response> = Container()

    /**
     * Packets received and waiting for handling
     */
    val packetQueue: Container<Packet> = Container()

    // Bans are ignored until a handler is set.
    var accountBannedHandler: (PacketAccountBanned) -> Unit = { }

    /**
     * These listeners receive plain status text from broadcastMessage. The list accepts duplicates
     * and has no removal method.
     */
    private val listeners = ArrayList<MessageListener>()

    /**
     * Assigned exactly once in init and used for every send and for the connection state.
     */
    val client: Client

    init {
        // 320 * 1024 = 327,680 bytes, used as both the write buffer and the object buffer size, so
        // no single serialized object may exceed it.
        val bufferSize = 320 * 1024
        client = Client(bufferSize, bufferSize)
        // Starts the client's update thread, which delivers the listener callbacks. The actual
        // connection is opened later by connect.
        client.start()
        // 1 minute
        client.setTimeout(60 * 1000)

        // Registration happens before any connection exists, so every packet class is known to the
        // serializer by the time traffic flows.
        Registrator.registerPackets(client)

        // Without this registration, received, connected and disconnected would never be called.
        client.addListener(this)
    }

    companion object {
        /**
         * Nothing in this class assigns it. Reading it through any accessor before setInstance
         * throws UninitializedPropertyAccessException.
         */
        lateinit var instance: ServerConnection

        // Other names callers use for the current connection.

        @JvmName("instanceAccess")
        fun getInstance(): ServerConnection = instance

        /**
         * The JvmName annotations give these accessors distinct JVM names, apart from the
         * getInstance and setInstance that the lateinit property already generates.
         */
        @JvmName("instanceAssign")
        fun setInstance(connection: ServerConnection) {
            instance = connection
        }

        fun instance(): ServerConnection = instance

        val connection: ServerConnection
            get() = instance
    }

    // Other names callers use for members of this class.

    @JvmName("replaceAccountBannedHandler")
    fun setAccountBannedHandler(handler: (PacketAccountBanned) -> Unit) {
        // Renamed on the JVM because the var accountBannedHandler already generates a setter with
        // this name and signature.
        accountBannedHandler = handler
    }

    /**
     * The getter is renamed because it would otherwise have the same JVM signature as the
     * isConnected() function it calls.
     */
    @get:JvmName("connectedState")
    val isConnected: Boolean
        get() = isConnected()

    val network: Client
        get() = client

    fun getConnection(): Client = client

    /**
     * This method and the three after it only delegate, so any change in behaviour belongs in the
     * methods they call.
     */
    fun sendRequest(request: ClientRequest) = sendClientRequest(request)

    fun sendFriendRequest(characterName: String?, characterDatabaseId: String?) =
        requestFriend(characterName, characterDatabaseId)

    fun requestTarget(databaseID: String) = sendStartInteraction(databaseID)

    fun sendCast(ability: AbilityName) = useAbility(ability)

    /**
     * All outgoing traffic goes over TCP. The byte count returned by sendTCP is discarded.
     */
    private fun sendPacket(packet: ClientPacket) {
        client.sendTCP(packet)
    }

    /**
     * Runs the listeners on whichever thread calls this: the connect thread or the client's update
     * thread. It does not run them on the thread that started the operation.
     */
    private fun broadcastMessage(s: String) {
        listeners.forEach { it.onMessage(s) }
    }

    fun sendCreateCharacter(charData: PacketCreateCharacter) {
        sendPacket(charData)
    }

    fun sendRemoveFriend(characterId: Int) {
        // Only the numeric character id is set; the name and database id fields are sent as null.
        sendPacket(FriendListActionRequest(null, null, characterId, FriendListActionType.REMOVED))
    }

    fun requestFriend(characterName: String?, characterDatabaseId: String?) {
        // The target can be named by name, by database id, or both, since either may be null.
        sendPacket(FriendListActionRequest(characterName, characterDatabaseId, null, FriendListActionType.REQUESTED))
    }

    fun sendInteract(item: PacketWorldObject, currentPosition: ServerPosition) {
        sendPacket(InteractRequest(item, currentPosition))
    }

    fun sendStartInteraction(databaseID: String) {
        sendPacket(StartInteraction(databaseID))
    }

    /**
     * When no count is given, -1 is sent unchanged inside the request.
     */
    fun sendItemOperation(type: ItemOperationRequestType, uniqueId: String, count: Int = -1) {
        sendPacket(ItemOperationRequest(type, uniqueId, count))
    }

    /**
     * The send runs on a new thread, so this returns at once. The server's reply comes back later
     * through received.
     */
    fun login(username: String) {
        Thread {
            sendPacket(PacketLogin(username))
        }.start()
    }

    fun sendPickCharacterName(newName: String, characterId: String) {
        // The packet takes characterId first, the reverse of this method's parameter order.
        sendPacket(PacketPickCharacterName(characterId, newName))
    }

    fun sendPositionChanged(packet: PacketPositionChanged) {
        sendPacket(packet)
    }

    fun sendQuestOperation(questId: String, questOperation: QuestOperation, item: Item?) {
        sendPacket(PacketQuestOperation(questId, questOperation, item))
    }

    fun sendRateGameRequest() {
        sendPacket(PacketRateGameRequest())
    }

    fun sendClientRequest(request: ClientRequest) {
        sendPacket(PacketClientRequest(request))
    }

    fun requestLeaderboardPage(sorting: RequestLeaderboardPage.Sorting) {
        sendPacket(RequestLeaderboardPage(sorting))
    }

    fun sendReviveInTown() {
        sendPacket(PacketReviveInTown())
    }

    fun selectCharacter(id: String) {
        sendPacket(PacketSelectedChar(id))
    }

    fun sellItem(itemId: String, count: Int) {
        sendPacket(SellItem(itemId, count))
    }

    fun sendCharacterSkin(packet: UpdateCharacterSkin) {
        sendPacket(packet)
    }

    /**
     * Send a request to the server to stop following the current entity.
     */
    fun stopFollowing() {
        sendPacket(PacketStopFollowing())
    }

    fun teleportTo(item: TeleportLocation) {
        sendPacket(TeleportTo(item))
    }

    fun tradeWithSantaHelper() {
        sendPacket(PacketTradeWithSantaHelper())
    }

    fun upgradeItem(itemId: String, stoneId: String, type: ItemUpgradeType) {
        sendPacket(PacketUpgradeItemRequestRequest(itemId, stoneId, type))
    }

    /**
     * Both targets are optional; sendCast uses this with neither set.
     */
    fun useAbility(ability: AbilityName, targetPosition: ServerPosition? = null, targetEntityDatabaseId: String? = null) {
        sendPacket(UseAbility(ability, targetPosition, targetEntityDatabaseId))
    }

    fun requestWarehouseUpgrade() {
        sendPacket(RequestWarehouseUpgrade())
    }

    fun activateAdBonus() {
        sendPacket(PacketActivateAdBonus())
    }

    fun setConnectionListener(onConnectedListener: ConnectionListener) {
        this.connectionListener = onConnectedListener
    }

    /**
     * Called by the client after a connection attempt succeeds. Failed attempts are reported
     * through broadcastMessage in connect instead.
     */
    override fun connected(connection: Connection?) {
        super.connected(connection)
        connectionListener?.onConnected()
    }

    fun addListener(listener: MessageListener) {
        listeners.add(listener)
    }

    fun setPlayerDataListener(gotCharacterListener: PlayerDataListener) {
        playerDataListener = gotCharacterListener
    }

    /**
     * Also fires when the connection drops, for example after the 60 second timeout set in init
     * passes without traffic.
     */
    override fun disconnected(connection: Connection?) {
        super.disconnected(connection)
        connectionListener?.onDisconnected()
    }

    fun buyServiceItem(serviceID: Int) {
        sendPacket(ServiceBuyRequest(serviceID))
    }

    fun changeTitle(title: String?) {
        sendPacket(PacketChangeTitleRequest(title))
    }

    fun followCharacter(databaseID: String) {
        sendPacket(StartFollowingPacket(databaseID))
    }

    fun clearPlayerDataListener() {
        playerDataListener = null
    }

    fun startPlayerStore(shopName: String?, items: List<PlayerStoreItem>) {
        // The list is copied into an array because the request takes an array.
        sendPacket(RequestStartPlayerStore(shopName, items.toTypedArray()))
    }

    /**
     * client.connect blocks for up to 20,000 ms, so it runs on its own thread named after the
     * address. On an IOException, the stack trace is printed and listeners receive "Unable to
     * connect". Success is signalled only through connected.
     */
    fun connect(ip: String) {
        object : Thread("Connection $ip") {
            override fun run() {
                // The thread has no Runnable target, so the call to super.run() does nothing.
                super.run()

                try {
                    client.connect(20_000, ip, TCP_PORT, UDP_PORT)
                } catch (e: IOException) {
                    e.printStackTrace()
                    broadcastMessage("Unable to connect")
                }
            }
        }.start()
    }

    fun addFriend(item: FriendListItem?) {
        // Only the item's database id is used. A null item sends a request whose ids are all null.
        val request = FriendListActionRequest(null, item?.characterDatabaseId, null, FriendListActionType.ADDED)
        sendPacket(request)
    }

    fun addToParty(databaseID: String) {
        sendPacket(PartyOperationRequest(databaseID, OperationType.ADD))
    }

    fun inviteToParty(databaseId: String) {
        sendPacket(PartyOperationRequest(databaseId, OperationType.INVITE))
    }

    fun isConnected(): Boolean {
        return client.isConnected
    }

    fun leaveParty(player: GameSession) {
        // The leave request carries the player's own database id from its creature.
        sendPacket(PartyOperationRequest(player.creature.databaseId, OperationType.LEAVE))
    }

    fun sendStartedMoving(targetLocation: ServerPosition) {
        sendPacket(PacketStartedMoving(targetLocation))
    }

    /**
     * Branches are tested in order, so a type matched by an earlier branch never reaches the
     * generic ServerPacket branch. This runs on the client's update thread.
     */
    override fun received(connection: Connection?, o: Any?) {
        if (o is ServerResponse) {
            when (o.response) {
                ServerResponse.Response.LoginOk -> {
                    val request = PacketClientRequest(ClientRequest.CHARACTERS_LIST)
                    // Replies on the connection that delivered LoginOk, using the !! operator to
                    // assert it is not null. The resulting PacketCharacterList later lands in
                    // characterListQueue, so a successful login ends with a character list queued.
                    connection!!.sendTCP(request)
                }
                ServerResponse.Response.LoginFail -> {
                    // A failed login only produces a message and is not put in loginResponseQueue.
                    broadcastMessage("Login failed")
                }
                else -> loginResponseQueue.put(o.response)
            }
        } else if (o is PacketCharacterData) {
            packetQueue.put(o)
        } else if (o is PlayerCompleteDataSet) {
            // If no listener is set, the data set is discarded.
            playerDataListener?.onPlayerDataSet(o)
        }
        else if (o is PacketCharacterList) {
            characterListQueue.put(o)
        }
        else if (o is PacketAccountBanned) {
            // Until a handler is assigned, the default lambda ignores the ban.
            accountBannedHandler(o)
        }
        else if (o is ServerPacket) {
            // For a ServerPacket that is not a Packet, the safe cast yields null, and that null is
            // what gets queued.
            packetQueue.put(o as? Packet)
        }
        else {
            if (o is ClientPacket) {
                // Client packets arriving here are only logged; any other unmatched object is
                // ignored without a trace.
                logWarning(this, "received", "Implementation error - received client packet %s".format(o))
            }
        }
    }

    fun setSwitchedPvPButton(enabled: Boolean) {
        sendPacket(PacketSwitchedPvPButton(enabled))
    }

    fun requestCharacterData(id: String) {
        sendPacket(RequestCharacterData(id))
    }

    fun deleteCharacter(characterId: String?) {
        // A null id is passed into the request unchanged.
        sendPacket(RequestDeleteCharacter(characterId))
    }

    fun buyFromPlayer(ownerName: String, itemUniqueId: String, count: Int) {
        sendPacket(RequestBuyFromPlayer(ownerName, itemUniqueId, count))
    }

    fun buyItem(itemId: String, count: Int) {
        sendPacket(BuyItem(itemId, count))
    }

    fun sendChatMessage(text: String, channel: ChatChannel, channelName: String?) {
        // channelName may be null and is forwarded as is alongside the channel.
        sendPacket(PacketSendChatMessage(text, channel, channelName))
    }

    fun sendClientMessage(linkId: Int) {
        sendPacket(ClientMessage(linkId))
    }

    fun sendContainerOperation(type: ContainerOperationType, uniqueId: String, count: Int, containerType: ItemContainerType) {
        // containerType tells the request which item container the operation applies to.
        sendPacket(ContainerOperationRequest(type, uniqueId, count, containerType))
    }
}
