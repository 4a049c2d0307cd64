/*
 * Tests the server select screen: refreshing and leaving the list, picking a server, refusals from
 * a game server, and the question asked when a stall is still open on another server. Server cards
 * are read through LoginSupport. A pick leads to CharacterSelectScreen unless the game server
 * refuses, and in that case the dialog shows over ServerSelectScreen.
 */
package app.core2

import app.inventory.Inventory
import app.listeners.ConnectionListener
import app.network.ServerConnection
import app.ui.menu.ServerSwitchDialog
import com.obdafen.pionline.common.packets.PlayerStoreItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.koin.core.context.GlobalContext
import standin.server.accountDigest
import testsupport.GameHarness
import testsupport.GameHarness.onRender
import testsupport.GameHarness.stage
import testsupport.GameHarness.waitUntil
import testsupport.LoginSupport
import testsupport.LoginSupport.hasText

/** Server select against the stand-in game servers. */
class ServerSelectJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun start() {
            GameHarness.startServer()
            GameHarness.startGame()
        }
    }

    @Test
    fun serverListRefreshGoBackAndPick() {
        LoginSupport.freshLogin()
        LoginSupport.toServerList()
        val card = LoginSupport.cards().single()
        // A single card for the one configured server, showing its name and population.
        assertTrue(LoginSupport.cardTexts(card).containsAll(listOf("Local", "Population: Low")))

        GameHarness.click(stage(), "Refresh")
        // Refresh rebuilds the card, so a different card object proves the list was built again.
        waitUntil { LoginSupport.cards().single() !== card }

        GameHarness.click(stage(), "Go back")
        waitUntil { GameHarness.screenName() == "LoginScreen" }

        LoginSupport.toServerList()
        LoginSupport.pick("Local")
        waitUntil { GameHarness.screenName() == "CharacterSelectScreen" }
        assertTrue(hasText("You have 0/5 characters"))
    }

    @Test
    fun gameServerRefusalsShowTheirDialogs() {
        LoginSupport.freshLogin()
        LoginSupport.toServerList()
        // A login name that is no key the login server gave: the game server answers LoginFail.
        onRender {
            val connection = ServerConnection.getInstance()
            connection.setConnectionListener(object : ConnectionListener {
                override fun onConnected() = connection.login("not a key")
                override fun onDisconnected() {}
            })
            connection.connect(GameHarness.ADDRESS)
        }
        waitUntil { hasText("Login failed") }

        // A minutes value of 5 gives a timed ban, and null gives a permanent one.
        for ((minutes, message) in listOf(5 to "banned for 5 minutes.", null to "banned permanently.")) {
            // The ban is held by the game server, so login still succeeds and only the pick is
            // refused.
            LoginSupport.freshLogin(LoginSupport.settings(gameBans = mapOf("alice" to minutes)))
            LoginSupport.toServerList()
            LoginSupport.pick("Local")
            waitUntil { hasText(message) }
            assertEquals("ServerSelectScreen", GameHarness.screenName())
        }
    }

    @Test
    fun aStallOnOneServerAsksBeforeConnectingToAnother() {
        // Two game servers, so a stall on the first one is asked about when the second is picked.
        val servers = listOf("Local" to GameHarness.ADDRESS, "Second" to LoginSupport.SECOND_ADDRESS)
        val standIn = LoginSupport.freshLogin(LoginSupport.settings(servers = servers))
        LoginSupport.enterWorld("Stallkeeper")
        // An item with quantity above 1 lets one piece go into the stall while the rest stays in
        // the bag.
        waitUntil { onRender { GlobalContext.get().get<Inventory>().items.any { it.quantity > 1 } } }
        onRender {
            val potion = GlobalContext.get().get<Inventory>().items.first { it.quantity > 1 }
            // One piece is put up at price 10.
            ServerConnection.getInstance().startPlayerStore("Potions", listOf(PlayerStoreItem(potion.copy(quantity = 1), 10)))
        }
        // Waits until the first game server holds the stall under the account's digest.
        waitUntil { standIn.gameServers.first().hasStore(accountDigest("alice")) }
        // Closing the client's connection leaves the stall open on the server.
        onRender { ServerConnection.getInstance().client.close() }
        waitUntil { GameHarness.screenName() == "LoginScreen" }

        LoginSupport.toServerList()
        assertEquals(2, LoginSupport.cards().size)
        LoginSupport.pick("Second")
        waitUntil { hasText("Your stall is open on Local") }
        // Confirming moves on to the second server, where the account has no characters.
        LoginSupport.click(LoginSupport.find<ServerSwitchDialog>().single(), "Confirm")
        waitUntil { GameHarness.screenName() == "CharacterSelectScreen" }
        assertTrue(hasText("You have 0/5 characters"))
    }
}
