/*
 * Checks what a client sees after entering the world with one character: the bag and creatures
 * sent as surroundings, a ping reply, and the return to the login screen once the server stops.
 * The checks read Koin singletons on the render thread. The ping is caught by a Kryonet listener
 * added to the client while the test waits.
 */
package app.core2

import app.inventory.Inventory
import app.network.ServerConnection
import com.esotericsoftware.kryonet.Connection
import com.esotericsoftware.kryonet.FrameworkMessage
import com.esotericsoftware.kryonet.Listener
import com.obdafen.pionline.common.packets.utility.CreatureType
import game_data.item.Item
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.koin.core.context.GlobalContext
import testsupport.GameHarness
import testsupport.GameHarness.onRender
import testsupport.GameHarness.waitUntil
import testsupport.LoginSupport

/** Entering the world, its surroundings, the ping, and a lost connection. */
class EnterWorldJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun start() {
            GameHarness.startServer()
            GameHarness.startGame()
        }
    }

    @Test
    fun enterTheWorldGetTheSurroundingsPingAndLoseTheConnection() {
        val standIn = LoginSupport.freshLogin()
        LoginSupport.enterWorld("Walker")

        // SEND_SURROUNDINGS: the bag, and the creatures around (monsters and NPCs).
        waitUntil { onRender { GlobalContext.get().get<Inventory>().items.any { it.item is Item.Gold } } }
        waitUntil {
            onRender {
                // All three creature types must be present at once, so monsters, NPCs and players
                // must all have arrived.
                val types = GlobalContext.get().get<app.render.CreatureManager>().creatures.map { it.type }
                CreatureType.Monster in types && CreatureType.NPC in types && CreatureType.Player in types
            }
        }

        // The world screen pings every 2 s; the answer comes back.
        val pinged = java.util.concurrent.CountDownLatch(1)
        ServerConnection.getInstance().client.addListener(object : Listener() {
            // Runs on Kryonet's thread, so a latch, not a plain flag, hands the reply to the test
            // thread.
            override fun received(connection: Connection, o: Any?) {
                if (o is FrameworkMessage.Ping && o.isReply) pinged.countDown()
            }
        })
        // Waits up to 10 seconds. If await returns false, the assertion fails.
        assertTrue(pinged.await(10, java.util.concurrent.TimeUnit.SECONDS))

        // Stopping the server closes the connection, which sends the client back to the login
        // screen.
        standIn.stop()
        waitUntil { GameHarness.screenName() == "LoginScreen" }
    }
}
