package app.chat.ui

import app.hud.CombatHud
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton
import com.badlogic.gdx.scenes.scene2d.ui.TextField
import com.obdafen.pionline.common.chat.ChatChannel
import com.obdafen.pionline.common.packets.PacketChatMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import standin.server.StandInServer
import standin.server.setLevel
import testsupport.GameHarness
import testsupport.GameHarness.actors
import testsupport.GameHarness.click
import testsupport.GameHarness.onRender
import testsupport.GameHarness.waitUntil
import testsupport.PeopleSupport
import testsupport.SecondPlayer

/**
 * Chat between the game (Alice) and a second player (Bobby): the second player is the project's own
 * ServerConnection opened beside the game's on another account (PeopleSupport's SecondPlayer).
 */
class ChatTest {
    companion object {
        lateinit var server: StandInServer
        lateinit var hud: CombatHud
        lateinit var bob: SecondPlayer

        @BeforeClass
        @JvmStatic
        fun start() {
            server = GameHarness.startServer()
            GameHarness.startGame()
            hud = PeopleSupport.enterWorld("Alice")
            // Opened after Alice is in the world, so the second player's connection is on the
            // server before any line is sent.
            bob = SecondPlayer("bob", "Bobby")
        }

        /**
         * The chip is the label of the channel chip chosen before typing, for example "All" or
         * "Global".
         */
        fun send(chip: String, text: String) = PeopleSupport.sendChat(hud, chip, text)

        /**
         * The two views format the same line differently: the panel shows "[Say]Alice: hello", the
         * HUD log shows "Alice [Say]: hello".
         */
        fun chatLines() = PeopleSupport.shownTexts(hud.chatLog)
        fun hudLines() = PeopleSupport.shownTexts(hud.chatWindow)
    }

    @Test
    fun linesReachTheChannelsPlayers() {
        PeopleSupport.clickIcon(hud.chatLog.stage, "ui_icon_01")
        assertTrue(PeopleSupport.visible(hud.chatLog))

        // The empty line must not go out: the list checked at the end of this test does not
        // contain it.
        send("All", "")
        send("All", "hello")
        bob.waitFor<PacketChatMessage> { it.message == "hello" && it.channel == ChatChannel.SAY && it.authorName == "Alice" }
        waitUntil { "[Say]Alice: hello" in chatLines() && "Alice [Say]: hello" in hudLines() }

        // Global and the language channels ask for level 5: the stand-in answers a level 1 line with a system line.
        send("Global", "too early")
        waitUntil { chatLines().any { it.contains("You need level 5") } }
        server.setLevel("Alice", 5)
        send("Global", "to everyone")
        bob.waitFor<PacketChatMessage> { it.message == "to everyone" && it.channel == ChatChannel.GLOBAL }
        send("Polish", "czesc")
        bob.waitFor<PacketChatMessage> { it.message == "czesc" && it.channel == ChatChannel.POLISH }
        waitUntil { "[Polish]Alice: czesc" in chatLines() && "Alice [Polish]: czesc" in hudLines() }

        // Out of a party, a party line reaches only its writer.
        send("Party", "just me")
        waitUntil { "[Party]Alice: just me" in chatLines() }
        send("All", "last")
        bob.waitFor<PacketChatMessage> { it.message == "last" }
        // Only four lines from Alice arrived: the empty one, "too early" below level 5 and the
        // party line were not delivered to the second player.
        val seen = bob.packets().filterIsInstance<PacketChatMessage>().filter { it.authorName == "Alice" }.map { it.message }
        assertEquals(listOf("hello", "to everyone", "czesc", "last"), seen)

        // A line from the other player shows in both views.
        bob.connection.sendChatMessage("hi Alice", ChatChannel.SAY, null)
        waitUntil { "[Say]Bobby: hi Alice" in chatLines() && "Bobby [Say]: hi Alice" in hudLines() }
        // The HUD's log keeps the last five lines; older ones fade out and leave it.
        waitUntil { hudLines().size == 5 }
        assertEquals("Bobby [Say]: hi Alice", hudLines().last())
        // With All chosen, a line in a language channel shows only in the HUD's log.
        server.setLevel("Bobby", 5)
        bob.connection.sendChatMessage("ola", ChatChannel.PORTUGUESE, null)
        waitUntil { "Bobby [Portuguese]: ola" in hudLines() }
        // Checked once the HUD has the line, so the panel would already show it if it were going
        // to.
        assertFalse("[Portuguese]Bobby: ola" in chatLines())

        // The panel's close button is found by its text.
        PeopleSupport.clickIn(hud.chatLog, "Close Chat")
        waitUntil { !PeopleSupport.visible(hud.chatLog) }
    }

    @Test
    fun whisperFromAPlayersLine() {
        // A third player for this test only; it is closed below to test whispers to someone
        // offline.
        val carol = SecondPlayer("carol", "Carol")
        PeopleSupport.clickIcon(hud.chatLog.stage, "ui_icon_01")
        bob.connection.sendChatMessage("psst", ChatChannel.SAY, null)
        carol.connection.sendChatMessage("bye soon", ChatChannel.SAY, null)
        // Both authors need a line in the panel before their names can be tapped.
        waitUntil { "[Say]Bobby: psst" in chatLines() && "[Say]Carol: bye soon" in chatLines() }

        // Tapping the line opens the whisper menu for its author; Whisper opens and selects his tab.
        val menu = openWhisperMenu("[Say]Bobby: psst")
        // The menu shows the author's name; Whisper switches the panel to a tab named after him.
        PeopleSupport.clickShown(hud.chatLog.stage, "Whisper")
        // A click on the menu hides it.
        assertFalse(onRender { menu.isVisible })
        // Exactly one tab button has his name, and it is the selected one.
        assertTrue(onRender { actors(hud.chatLog).filterIsInstance<ImageTextButton>().single { it.text.toString() == "Bobby" }.isChecked })
        // The panel has a single text field; what is typed there goes to the selected tab's
        // target.
        PeopleSupport.typeAndEnter(onRender { actors(hud.chatLog).filterIsInstance<TextField>().single() }, "secret")
        bob.waitFor<PacketChatMessage> { it.message == "secret" && it.channel == ChatChannel.WHISPER && it.targetName == "Bobby" }
        PeopleSupport.waitForLines(listOf("[Whisper]Alice: secret")) { chatLines() }
        // The whisper reached only its target; the third player received nothing.
        assertFalse(carol.packets().filterIsInstance<PacketChatMessage>().any { it.message == "secret" })
        // In his tab, a whisper from someone else shows only in the HUD's log.
        carol.connection.sendChatMessage("me too", ChatChannel.WHISPER, "Alice")
        // The whisper from the third player is not in the panel because the panel is on Bobby's
        // tab.
        waitUntil { "Carol [Whisper]: me too" in hudLines() }
        assertFalse("[Whisper]Carol: me too" in chatLines())

        // A whisper to a player who left gets the server's answer.
        onRender { click(actors(hud.chatLog).filterIsInstance<ImageTextButton>().first { it.text.toString() == "All" }) }
        // Carol's line is tapped while she is still connected; she leaves before Whisper is
        // pressed.
        openWhisperMenu("[Say]Carol: bye soon")
        carol.close()
        PeopleSupport.clickShown(hud.chatLog.stage, "Whisper")
        PeopleSupport.typeAndEnter(onRender { actors(hud.chatLog).filterIsInstance<TextField>().single() }, "still there?")
        waitUntil { "[System]: Carol is not online." in chatLines() }

        // Closing the chat hides the menu.
        onRender { click(actors(hud.chatLog).filterIsInstance<ImageTextButton>().first { it.text.toString() == "All" }) }
        openWhisperMenu("[Say]Bobby: psst")
        // Closing the chat while the whisper menu is open.
        PeopleSupport.clickIn(hud.chatLog, "Close Chat")
        assertFalse(onRender { menu.isVisible })
    }

    /**
     * Taps the first panel line with exactly this text and expects exactly one visible WhisperMenu
     * on the stage. The menu must name the line's author: "[Say]Bobby: psst" gives "Bobby: psst"
     * after the first "]", then "Bobby" before the ":".
     */
    private fun openWhisperMenu(line: String): WhisperMenu {
        onRender { click(actors(hud.chatLog).filterIsInstance<ChatPanel.ChatMessageLabel>().first { it.text.toString() == line }) }
        val menu = onRender { actors(hud.chatLog.stage).filterIsInstance<WhisperMenu>().single { it.isVisible } }
        assertEquals(line.substringAfter("]").substringBefore(":"), onRender { menu.nameLabel.text.toString() })
        return menu
    }
}
