/*
 * Starts the server and the game, clicks Connect on the first screen, and checks that the server
 * select screen opens and lists Local.
 */
package app.core2

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import testsupport.GameHarness

class LoginFlowTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun start() {
            GameHarness.startServer()
            GameHarness.startGame()
        }
    }

    @Test
    fun connectShowsTheServerList() {
        GameHarness.click(GameHarness.stage(), "Connect")
        GameHarness.waitUntil { GameHarness.screenName() == "ServerSelectScreen" }
        assertTrue(GameHarness.texts(GameHarness.stage()).contains("Local"))
    }
}
