package testsupport

import app.core2.LoginScreen
import charactercreate.TextInputDialog
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import server.ui.ServerCard
import standin.server.StandInServer
import standin.server.StandInSettings
import testsupport.GameHarness.actors
import testsupport.GameHarness.onRender
import testsupport.GameHarness.stage
import testsupport.GameHarness.waitUntil

/** Helpers for the login, server select and character list tests. */
object LoginSupport {

    /** A second loopback address for a second stand-in game server beside [GameHarness.ADDRESS]. */
    val SECOND_ADDRESS = "127.0.1." + GameHarness.ADDRESS.substringAfterLast('.')

    /**
     * The fifth StandInSettings argument is always GameHarness.ADDRESS, whatever servers holds.
     * With the defaults one server, "Local", sits at that address and both ban collections are
     * empty.
     */
    fun settings(
        secret: String = GameHarness.SECRET,
        expectedVersion: String = GameHarness.VERSION,
        bannedAccounts: Set<String> = emptySet(),
        gameBans: Map<String, Int?> = emptyMap(),
        servers: List<Pair<String, String>> = listOf("Local" to GameHarness.ADDRESS),
    ) = StandInSettings(secret, expectedVersion, bannedAccounts, gameBans, GameHarness.ADDRESS, servers)

    /** Restarts the stand-in with [settings] and opens a fresh login screen, as "Go back" does. */
    fun freshLogin(settings: StandInSettings = settings()): StandInServer {
        val server = GameHarness.startServer(settings)
        onRender { GameHarness.game.screen = LoginScreen(GameHarness.game) }
        waitUntil { GameHarness.screenName() == "LoginScreen" }
        return server
    }

    /** Runs [block] on the render thread with the current screen's stage (read before, not inside). */
    fun <T> onStage(block: (Stage) -> T): T {
        // Read here, the stage is that of the screen current at the call, even if the screen
        // changes before block runs.
        val stage = stage()
        return onRender { block(stage) }
    }

    inline fun <reified T : Actor> find(crossinline where: (T) -> Boolean = { true }): List<T> =
        onStage { s -> actors(s).filterIsInstance<T>().filter { where(it) } }

    /**
     * A substring match over the current stage's texts: hasText("Bob") is also true when only
     * "Bobby" shows.
     */
    fun hasText(text: String) = GameHarness.texts(stage()).any { it.contains(text) }

    fun cards(): List<ServerCard> = find()

    /** The texts of the labels on [card]. */
    fun cardTexts(card: Actor): List<String> = onRender { actors(card).filterIsInstance<Label>().map { it.text.toString() } }

    /** Clicks the button reading [text] inside [root]. */
    fun click(root: Actor, text: String) = onRender {
        // first throws NoSuchElementException when no text button under root reads exactly text; a
        // substring does not count.
        GameHarness.click(actors(root).filterIsInstance<TextButton>().first { it.text.toString() == text })
    }

    /** Connect on the login screen; waits for the server list. */
    fun toServerList() {
        GameHarness.click(stage(), "Connect")
        waitUntil { GameHarness.screenName() == "ServerSelectScreen" }
    }

    /** Clicks the card of the server named [name]. */
    fun pick(name: String) {
        // Unlike hasText, a card matches only on an exact label text. cardTexts runs once per card
        // until one fits, and no match throws NoSuchElementException.
        val card = cards().first { name in cardTexts(it) }
        onRender { GameHarness.click(card) }
    }

    /** From the login screen: Connect, the server "Local", waits for the character list. */
    fun toCharacterList() {
        toServerList()
        pick("Local")
        waitUntil { GameHarness.screenName() == "CharacterSelectScreen" }
    }

    /** Types [text] into the visible dialog of type [T] and clicks its [button]. */
    inline fun <reified T : TextInputDialog> type(text: String, button: String) {
        // The wait only proves that a visible T exists; find runs again to fetch it and takes the
        // first in actor order if several show.
        waitUntil { find<T> { it.isVisible }.isNotEmpty() }
        val dialog = find<T> { it.isVisible }.first()
        onRender { dialog.textField.text = text }
        click(dialog, button)
    }

    /** On the character list: New Character, Next, the name, Create. */
    fun newCharacter(name: String) {
        GameHarness.click(stage(), "New Character")
        GameHarness.click(stage(), "Next")
        type<charactercreate.CreateNameDialog>(name, "Create")
    }

    /** From the login screen to the world with a new character named [name]. */
    fun enterWorld(name: String) {
        toCharacterList()
        newCharacter(name)
        // Seeing the name on the stage shows that Create went through before Play is pressed.
        waitUntil { hasText(name) }
        GameHarness.click(stage(), "Play")
        waitUntil { GameHarness.screenName() == "WorldScreen" }
    }
}
