/*
 * Tests the login screen: the server count and version text, the credits popup, the privacy policy
 * link, changing account, and the dialog for each way the login server refuses or drops the
 * client. Each case starts from freshLogin, sometimes with settings that make the server refuse.
 * The client stays on LoginScreen while the message shows.
 */
package app.core2

import app.ui.menu.CreditsPopup
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Net
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import testsupport.GameHarness
import testsupport.GameHarness.stage
import testsupport.GameHarness.waitUntil
import testsupport.LoginSupport
import testsupport.LoginSupport.hasText

/** The login screen against the stand-in login server, and its refusals. */
class LoginJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun start() {
            GameHarness.startServer()
            GameHarness.startGame()
        }
    }

    @Test
    fun loginShowsNewsVersionCreditsPolicyAndChangeAccount() {
        LoginSupport.freshLogin()
        // The text counts the game servers that the login server reported.
        waitUntil { hasText("Stand-in server: 1 game server(s)") }
        assertTrue(hasText(GameHarness.VERSION))

        GameHarness.click(stage(), "Credits")
        waitUntil { LoginSupport.find<CreditsPopup>().single().isVisible }

        // A Net that records the address instead of opening a browser.
        val opened = mutableListOf<String>()
        // A dynamic proxy for the whole Net interface: openURI calls are recorded, methods
        // returning a primitive boolean get true, and all others get null.
        Gdx.net = Proxy.newProxyInstance(Net::class.java.classLoader, arrayOf(Net::class.java)) { _, method, args ->
            if (method.name == "openURI") opened += args[0] as String
            // Returning null where a primitive boolean is declared would throw when unboxed, so
            // those calls return true.
            if (method.returnType == Boolean::class.javaPrimitiveType) true else null
        } as Net
        GameHarness.click(stage(), "Privacy Policy")
        // Exactly one call, so the button opened the policy address once.
        assertEquals(listOf("https://policy.example/home"), opened)

        // Change account signs out and in again; the key reaches the login server and the list opens.
        GameHarness.click(stage(), "Change account")
        waitUntil { GameHarness.screenName() == "ServerSelectScreen" }
        assertTrue(hasText("Local"))
    }

    @Test
    fun loginRefusalsShowTheirDialogs() {
        // Starts a fresh login with settings that make the server refuse, presses Connect and
        // waits for the message. The screen must stay on LoginScreen.
        fun refused(settings: standin.server.StandInSettings, message: String) {
            LoginSupport.freshLogin(settings)
            GameHarness.click(stage(), "Connect")
            waitUntil { hasText(message) }
            assertEquals("LoginScreen", GameHarness.screenName())
        }
        // The version the server expects differs from the client's, so the version check fails.
        refused(LoginSupport.settings(expectedVersion = "0.41.556"), "Your game version is invalid")
        // An empty server list brings up the maintenance message.
        refused(LoginSupport.settings(servers = emptyList()), "Server maintenance in progress")
        refused(LoginSupport.settings(bannedAccounts = setOf("alice")), "Your account has been banned.")
        // A key that does not decode with the stand-in's secret: the login server hangs up.
        refused(LoginSupport.settings(secret = "another-secret"), "Disconnected from the server")

        // The login server goes away while the login screen is open.
        val server = LoginSupport.freshLogin()
        waitUntil { hasText("Stand-in server") }
        // Stopped only after the server text shows, so the client was connected first.
        server.stop()
        waitUntil { hasText("Disconnected from the server") }
        // Once it is back, Connect connects again and the key reaches it.
        GameHarness.startServer()
        GameHarness.click(stage(), "Connect")
        waitUntil { GameHarness.screenName() == "ServerSelectScreen" }
    }
}
