/*
 * Checks that packets registered by Registrator survive a real KryoNet round trip. exchange starts
 * a server and a client on free loopback ports and registers both with the same function. It sends
 * every packet over TCP and collects, in order, what the server's listener receives, leaving out
 * KryoNet's own framework messages. Game packets, an item operation carrying a UniqueItem and a
 * login packet are then compared by equality or field by field.
 */
package com.obdafen.pionline.common.packets

import com.esotericsoftware.kryonet.Client
import com.esotericsoftware.kryonet.Connection
import com.esotericsoftware.kryonet.EndPoint
import com.esotericsoftware.kryonet.Listener
import com.esotericsoftware.kryonet.Server
import com.obdafen.pionline.common.login_server.ServerListRequest
import game_data.item.IronSword
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test

class RegistratorTest {

    /**
     * Binding to port 0 makes the OS pick a free port; closing the socket at once releases it for
     * the server to bind.
     */
    private fun freePort() = ServerSocket(0).use { it.localPort }

    /** Sends each packet from a client to a server on loopback, both registered by [register]. */
    private fun exchange(register: (EndPoint) -> Unit, vararg packets: Any): List<Any> {
        val received = LinkedBlockingQueue<Any>()
        // Both ends get 327680-byte write and object buffers, and each serialized packet has to
        // fit in them.
        val server = Server(327680, 327680)
        val client = Client(327680, 327680)
        // Kryo gives classes ids in registration order, so server and client are registered by the
        // same function for packets to decode on arrival.
        register(server)
        register(client)
        server.addListener(object : Listener() {
            override fun received(connection: Connection, packet: Any) {
                if (packet !is com.esotericsoftware.kryonet.FrameworkMessage) received.add(packet)
            }
        })
        try {
            val tcp = freePort()
            val udp = freePort()
            server.bind(tcp, udp)
            server.start()
            client.start()
            client.connect(5000, "127.0.0.1", tcp, udp)
            packets.forEach { client.sendTCP(it) }
            // Each poll waits at most five seconds, so a lost packet fails the test instead of
            // hanging it.
            return packets.map { received.poll(5, TimeUnit.SECONDS) ?: error("packet not received") }
        } finally {
            client.stop()
            server.stop()
        }
    }

    @Test
    fun gamePacketsCrossTheWireIntact() {
        val item = UniqueItem(quantity = 3, item = IronSword.Rare, sockets = arrayOf(), reforge = 2, customPrice = 50)
        val packets = listOf(BuyItem("iron_sword_rare", 4), RequestLeaderboardPage(RequestLeaderboardPage.Sorting.PvPKills))
        val (buy, page) = exchange(Registrator::registerPackets, *packets.toTypedArray())
        assertEquals(packets[0], buy)
        assertEquals(packets[1], page)
        val sent = ItemOperation("player", ContainerOperationType.ADDED, ItemContainerType.INVENTORY, item, null)
        val back = (exchange(Registrator::registerPackets, sent).single() as ItemOperation).item
        assertEquals(item.uniqueId, back.uniqueId)
        assertEquals(IronSword.Rare.id, back.item.id)
        assertEquals(listOf(3, 2, 50), listOf(back.quantity, back.reforge, back.customPrice))
    }

    @Test
    fun loginPacketsCrossTheWireIntact() {
        val request = ServerListRequest("1.0", "key")
        assertEquals(request, exchange(Registrator::registerLoginPackets, request).single())
    }
}
