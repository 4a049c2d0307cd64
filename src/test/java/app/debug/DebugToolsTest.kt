/*
 * Starts a game with the debug flag set and checks the debug panel inside the inventory window: it
 * shows FPS and ping text, and its Add and Spawn buttons reach the server. start gives the game a
 * fresh user.home, starts the server, and then has enterWorld build GameApp with the desktop
 * platform services and debug set to true. The test reads the panel's select boxes, picks an entry
 * in each, clicks, and polls the client's inventory or creature list until the server's answer
 * shows.
 */
package app.debug

import app.core.GameApp
import app.core.PlatformServices
import app.inventory.Inventory
import app.ui.WindowId
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox
import com.obdafen.pionline.desktop.DesktopAdManager
import com.obdafen.pionline.desktop.DesktopGameView
import com.obdafen.pionline.desktop.DesktopSignIn
import game_data.item.Knife
import game_data.npc.Rat
import java.nio.file.Files
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.koin.core.context.GlobalContext
import standin.server.StandInServer
import testsupport.GameHarness
import testsupport.GameHarness.actors
import testsupport.GameHarness.onRender
import testsupport.GameHarness.waitUntil
import testsupport.MenusSupport
import testsupport.MenusSupport.creatures
import testsupport.MenusSupport.hud
import testsupport.MenusSupport.iconButton
import testsupport.MenusSupport.shown
import testsupport.MenusSupport.tap
import testsupport.MenusSupport.visibleText

/** The debug tab of a game started with the debug flag on, against the stand-in server. */
class DebugToolsTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun start() {
            // A new temporary home folder is created on each run, before the game starts, so any
            // preferences read at start come from an empty folder.
            System.setProperty("user.home", Files.createTempDirectory("debug-home").toString())
            server = GameHarness.startServer()
            GameHarness.startGame("debugger")
            // The lambda passed to enterWorld constructs the app, so this class decides the debug
            // flag. GameHarness supplies the secret, version and address.
            MenusSupport.enterWorld("Debugger") {
                // The desktop start with game.debug=true: the same services, the debug flag on.
                GameApp(PlatformServices(DesktopGameView(), DesktopSignIn("debugger"), DesktopAdManager(), GameHarness.SECRET),
                    true, GameHarness.VERSION, GameHarness.ADDRESS)
            }
        }

        /**
         * Stops the server once all tests in the class have run.
         */
        @AfterClass
        @JvmStatic
        fun stop() = server.stop()
    }

    @Test
    fun debugTabShowsFpsAndPingAndRunsAddAndSpawnCommands() {
        // The debug tab is one of the icon buttons inside the inventory window, so the menu is
        // opened first.
        tap(iconButton(WindowId.MENU))
        waitUntil { shown(hud().inventory) }
        tap(iconButton(WindowId.DEBUG, hud().inventory))
        val overlay = hud().inventory.debugPanel
        waitUntil { shown(overlay) && visibleText("FPS: ") && visibleText("Ping: ") }

        // "Add" on the chosen item: the server puts it in the inventory.
        val boxes = onRender { actors(overlay).filterIsInstance<SelectBox<String>>() }
        // boxes[0] is used as the item box and boxes[1] as the monster box, in the order actors
        // lists them. An item entry is matched by its text ending in "]" followed by the knife's
        // id.
        onRender { boxes[0].selected = boxes[0].items.first { it.endsWith("]" + Knife.Common.id) } }
        MenusSupport.click(overlay, "Add")
        // Inventory comes from the Koin global context, the same instance the game keeps its items
        // in.
        val inventory = GlobalContext.get().get<Inventory>()
        waitUntil { onRender { inventory.items.any { it.item.id == Knife.Common.id } } }

        // "Spawn" on the chosen monster: a new one stands next to the player.
        fun ratsNearPlayer() = onRender {
            // Counts creatures named like Rat within 2 world units of the player's position. It
            // runs on the render thread, where the creature list is read.
            val player = creatures().player.creature.position
            creatures().getCreatures().count { it.name == Rat.name && it.position.dst(player) <= 2f }
        }
        // The count is taken before the click, so a rat already standing near the player cannot
        // satisfy the wait.
        val before = ratsNearPlayer()
        // Monster entries are matched by the text after the first space starting with the Rat name
        // followed by a space, so a longer name that begins with it is not chosen.
        onRender { boxes[1].selected = boxes[1].items.first { it.substringAfter(' ').startsWith(Rat.name + " ") } }
        MenusSupport.click(overlay, "Spawn")
        waitUntil { ratsNearPlayer() == before + 1 }
        // The server must hold at least two rats: the one just spawned and at least one other
        // already in the world.
        assertTrue(server.gameServers[0].creatures.values.count { it.npc == Rat } >= 2)
    }
}
