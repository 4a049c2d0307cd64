/*
 * Takes a player into the world through the game's screens and finds shown buttons, dialogs and
 * labels for the chat, party, friends and quest tests. The shown check reads actor state, so the
 * helpers call it inside onRender. SecondPlayer is another client that speaks the game protocol
 * directly. Its constructor connects, logs in, creates and selects a character; afterwards packets
 * moves what the connection queued into a list that clear empties and waitFor searches.
 */
package testsupport

import app.core2.WorldScreen
import app.core2.LoadingScreen
import app.hud.CombatHud
import app.hud.CooldownButton
import app.listeners.ConnectionListener
import app.render.CreatureManager
import org.koin.core.context.GlobalContext
import app.network.ServerConnection
import callbacks.KeyEncryptor
import charactercreate.CreateNameDialog
import com.badlogic.gdx.Input
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Dialog
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.ui.TextField
import com.obdafen.pionline.common.packets.Packet
import com.obdafen.pionline.common.packets.PacketCreateCharacter
import com.obdafen.pionline.common.packets.PlayerCompleteDataSet
import game_data.npc.utils.Appearance
import java.util.concurrent.CopyOnWriteArrayList
import standin.server.accountDigest
import testsupport.GameHarness.click
import testsupport.GameHarness.onRender
import testsupport.GameHarness.stage
import testsupport.GameHarness.waitUntil

/** Helpers for the chat, party, friends, details, leaderboard and quest tests. */
object PeopleSupport {

    /**
     * From the login screen through the screens as a player goes: Connect, the server "Local",
     * New Character, Next, the name, Create, Play; returns the HUD once the world is shown.
     */
    fun enterWorld(name: String): CombatHud {
        click(stage(), "Connect")
        waitUntil { GameHarness.screenName() == "ServerSelectScreen" }
        // The server list has its own Connect button, pressed here in place of a server card.
        click(stage(), "Connect")
        waitUntil { GameHarness.screenName() == "CharacterSelectScreen" }
        clickShown(stage(), "New Character")
        clickShown(stage(), "Next")
        val stage = stage()
        onRender { GameHarness.actors(stage).filterIsInstance<CreateNameDialog>().last { shown(it) }.textField.text = name }
        clickShown(stage, "Create")
        // An exact match, unlike a substring test, so a label "Bobby" does not satisfy a wait for
        // "Bob".
        waitUntil { GameHarness.texts(stage()).contains(name) }
        clickShown(stage(), "Play")
        waitUntil(30) { GameHarness.screenName() == "WorldScreen" }
        waitUntil { onRender { WorldScreen.interfacePresenter } != null }
        return WorldScreen.interfacePresenter
    }

    /** Whether [actor] and all its parents are visible (read on the render thread). */
    fun shown(actor: Actor): Boolean = actor.stage != null && generateSequence(actor) { it.parent }.all { it.isVisible }

    /** Clicks the top-most shown text button whose text is [text]. */
    fun clickShown(root: Stage, text: String) = onRender {
        // last picks the shown match latest in actor order; with no match, last throws
        // NoSuchElementException.
        click(GameHarness.actors(root).filterIsInstance<TextButton>().last { it.text.toString() == text && shown(it) })
    }

    /** Clicks the shown text button [text] under [root]. */
    fun clickIn(root: Actor, text: String) = onRender {
        // single throws unless exactly one shown button under root has the text, so a duplicate
        // fails the test instead of clicking either one.
        click(GameHarness.actors(root).filterIsInstance<TextButton>().single { it.text.toString() == text && shown(it) })
    }

    /** The shown dialog whose title is [title]. */
    fun dialog(stage: Stage, title: String): Dialog =
        onRender { GameHarness.actors(stage).filterIsInstance<Dialog>().single { it.titleLabel.text.toString() == title && shown(it) } }

    /** In the HUD's chat window: selects the channel chip named [chip] and sends [text] from the input field. */
    fun sendChat(hud: CombatHud, chip: String, text: String) {
        // The chip is matched by exact text, first in actor order. The next line needs exactly one
        // TextField in chatLog, or single throws.
        onRender { click(GameHarness.actors(hud.chatLog).filterIsInstance<ImageTextButton>().first { it.text.toString() == chip }) }
        typeAndEnter(onRender { GameHarness.actors(hud.chatLog).filterIsInstance<TextField>().single() }, text)
    }

    /** The local player's creature manager, from the game's Koin container. */
    fun creatures(): CreatureManager = GlobalContext.get().get()

    /** Clicks the HUD icon drawn with the skin drawable [drawable] (the HUD's menu, chat and ads icons). */
    fun clickIcon(stage: Stage, drawable: String) = onRender {
        val image = LoadingScreen.uiResources.skin.getDrawable(drawable)
        click(GameHarness.actors(stage).filterIsInstance<CooldownButton>().first { it.style.up === image })
    }

    /** The texts of the shown text buttons under [root]. */
    fun buttonTexts(root: Actor): List<String> =
        onRender { GameHarness.actors(root).filterIsInstance<TextButton>().filter { shown(it) }.map { it.text.toString() } }

    /** The shown labels under [root]. */
    fun shownTexts(root: Actor): List<String> =
        onRender { GameHarness.actors(root).filterIsInstance<Label>().filter { shown(it) }.map { it.text.toString() } }

    /** Waits until [lines] holds every one of [expected]; a time-out names what was there. */
    fun waitForLines(expected: List<String>, lines: () -> List<String>) {
        try {
            waitUntil { lines().containsAll(expected) }
        } catch (e: IllegalStateException) {
            // Only an IllegalStateException from the wait is converted, and lines() is read again
            // for the message, e.g. "expected [hi] among [hello]".
            throw AssertionError("expected $expected among ${lines()}")
        }
    }

    /** Types [text] into [field] and presses Enter, on the render thread. */
    fun typeAndEnter(field: TextField, text: String) = onRender {
        field.text = text
        // fire sends the keyDown only to the field and its ancestors, not through the stage's
        // input processor, and sends no matching keyUp.
        field.fire(InputEvent().apply { type = InputEvent.Type.keyDown; keyCode = Input.Keys.ENTER })
    }

    fun visible(actor: Actor): Boolean = onRender { shown(actor) }
}

/**
 * A second player for jobs between two clients: the project's own ServerConnection, opened beside
 * the game's, signed in as another account with the login key LoginScreen makes (the MD5 digest of
 * the account, encoded with the secret), with one new character entered into the world.
 */
class SecondPlayer(account: String, val name: String) {
    val connection = ServerConnection()
    private val received = CopyOnWriteArrayList<Packet>()
    @Volatile
    private var data: PlayerCompleteDataSet? = null
    val id: String get() = data!!.characterData.databaseId

    init {
        // ISO-8859-1 turns each character below 256 into one byte, so the key has as many bytes as
        // SECRET has characters.
        val key = KeyEncryptor(GameHarness.SECRET.toByteArray(Charsets.ISO_8859_1)).encrypt(accountDigest(account))
        connection.setConnectionListener(object : ConnectionListener {
            override fun onConnected() = connection.login(key)
            override fun onDisconnected() {}
        })
        connection.setPlayerDataListener { data = it }
        connection.connect(GameHarness.ADDRESS)
        // getPacketsAndClearContainer empties the queue, so this first character list is used up
        // and the wait below sees only lists that come later.
        waitUntil { connection.characterListQueue.getPacketsAndClearContainer().isNotEmpty() }
        connection.sendCreateCharacter(PacketCreateCharacter(name, Appearance.Character("0", 0, 0, 0, 0, 0)))
        var characterId: String? = null
        waitUntil {
            // Each poll takes the newest queued list. Lists drained without the new name are
            // dropped, and the wait ends once the server lists it.
            characterId = connection.characterListQueue.getPacketsAndClearContainer().lastOrNull()
                ?.characters?.find { it.name == name }?.id
            characterId != null
        }
        connection.selectCharacter(characterId!!)
        waitUntil { data != null }
    }

    /** Forgets the packets received so far, so that [waitFor] sees only later ones. */
    fun clear() {
        // packets() first pulls in what the connection has queued, so those packets are cleared
        // too rather than reaching the next waitFor.
        packets()
        received.clear()
    }

    /** Every packet this player has received since the last [clear]. */
    fun packets(): List<Packet> {
        // Returns the live list, not a copy, so a later clear also empties what the caller holds.
        received += connection.packetQueue.getPacketsAndClearContainer()
        return received
    }

    /**
     * Polls until some received packet of type T matches, and returns the latest match. Without a
     * clear beforehand, a matching packet already in the list ends the wait at once.
     */
    inline fun <reified T : Packet> waitFor(crossinline match: (T) -> Boolean = { true }): T {
        var found: T? = null
        waitUntil { found = packets().filterIsInstance<T>().lastOrNull { match(it) }; found != null }
        return found!!
    }

    fun close() = connection.client.close()
}
