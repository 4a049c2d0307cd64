/*
 * Moves the game from the login screen into the world through its own buttons, and gives the menu
 * tests lookups of the HUD, icon buttons, windows and visibility. Actor walks run inside onRender
 * on the stage read off the current screen. The world counts as entered only when WorldScreen is
 * current and the MENU icon is shown along its whole parent chain.
 */
package testsupport

import app.core2.LoadingScreen
import app.core2.WorldScreen
import app.hud.CombatHud
import app.hud.CooldownButton
import app.render.CreatureManager
import app.ui.WindowId
import charactercreate.TextInputDialog
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.ui.Window
import org.koin.core.context.GlobalContext
import server.ui.ServerCard
import testsupport.GameHarness.actors
import testsupport.GameHarness.click
import testsupport.GameHarness.onRender
import testsupport.GameHarness.waitUntil

/** Drives the game from the login screen into the world through its own screens, for the menu tests. */
object MenusSupport {

    /** Connect → the first server; [beforeServer] runs on the server list. */
    fun connectToServer(beforeServer: () -> Unit = {}) {
        GameHarness.click(GameHarness.stage(), "Connect")
        waitUntil { GameHarness.screenName() == "ServerSelectScreen" }
        beforeServer()
        // Clicks the first card in actor order, whichever server it is, so with several servers
        // their order decides.
        onRender { click(actors(stage()).filterIsInstance<ServerCard>().first()) }
        waitUntil { GameHarness.screenName() == "CharacterSelectScreen" }
    }

    /** From the login screen: a new character named [name], then Play; waits for the world's HUD. */
    fun enterWorld(name: String, beforeServer: () -> Unit = {}) {
        connectToServer(beforeServer)
        GameHarness.click(GameHarness.stage(), "New Character")
        GameHarness.click(GameHarness.stage(), "Next")
        // Waits for a dialog that is touchable as well as shown; the next line takes the first
        // shown one without checking touchable again.
        waitUntil { onRender { actors(stage()).filterIsInstance<TextInputDialog>().any { shownNow(it) && it.isTouchable } } }
        val dialog = onRender { actors(stage()).filterIsInstance<TextInputDialog>().first { shownNow(it) } }
        onRender { dialog.textField.text = name }
        click(dialog, "Create")
        waitUntil { hasButton("Play") }
        play()
    }

    /** Play on the first character of the list, then waits for the world's HUD. */
    fun play() {
        GameHarness.click(GameHarness.stage(), "Play")
        waitUntil { GameHarness.screenName() == "WorldScreen" && shown(iconButton(WindowId.MENU)) }
    }

    /**
     * A disabled button with the text counts as absent, so waitUntil { hasButton("Play") } also
     * waits for Play to be enabled.
     */
    fun hasButton(text: String, root: Actor? = null) =
        onRender { actors(root ?: stage().root).filterIsInstance<TextButton>().any { it.text.toString() == text && !it.isDisabled } }

    /** The current screen's stage, read on the calling thread (use inside onRender blocks). */
    fun stage(): Stage = GameHarness.game.screen.let { it.javaClass.getMethod("getStage").invoke(it) as Stage }

    fun hud(): CombatHud = WorldScreen.interfacePresenter

    /**
     * Resolved from the global Koin context; GlobalContext.get() throws IllegalStateException when
     * no Koin application is started.
     */
    fun creatures(): CreatureManager = GlobalContext.get().get()

    /** The icon button of [id] under [root] (its drawable is the skin's ui_icon_NN). */
    fun iconButton(id: WindowId, root: Actor? = null): CooldownButton = onRender {
        val drawable = LoadingScreen.uiResources.skin.getDrawable(id.iconName)
        // Compares drawables by identity, so a button matches only when its up style is the very
        // object the skin returns for id.iconName. The first match in actor order wins, and no
        // match throws NoSuchElementException.
        actors(root ?: stage().root).filterIsInstance<CooldownButton>().first { it.style.up === drawable }
    }

    fun tap(actor: Actor) = onRender { click(actor) }

    /** Clicks the button reading [text] inside [root]. */
    fun click(root: Actor, text: String) = onRender {
        click(actors(root).filterIsInstance<TextButton>().first { it.text.toString() == text })
    }

    /** Waits for the visible window showing a label that contains [text]. */
    fun windowWith(text: String): Window {
        fun find() = onRender {
            actors(stage()).filterIsInstance<Window>().firstOrNull { w ->
                shownNow(w) && actors(w).filterIsInstance<Label>().any { it.text.contains(text) }
            }
        }
        // find runs once in the wait and again for the result, so a window hidden between the two
        // makes the !! throw.
        waitUntil { find() != null }
        return find()!!
    }

    fun visibleText(text: String): Boolean = GameHarness.texts(GameHarness.stage()).any { it.contains(text) }

    /** True when [actor] and every parent up to the stage are visible. */
    fun shown(actor: Actor): Boolean = onRender { shownNow(actor) }

    /**
     * Any hidden actor on the way to the root makes this false, and so does an actor outside every
     * stage even when all its ancestors are visible.
     */
    private fun shownNow(actor: Actor): Boolean {
        var a: Actor? = actor
        while (a != null) {
            if (!a.isVisible) return false
            a = a.parent
        }
        return actor.stage != null
    }
}
