package testsupport

import app.character.render.Creature
import app.core2.BaseScreen2
import app.core2.WorldScreen
import app.render.CreatureManager
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Graphics
import com.badlogic.gdx.InputProcessor
import com.badlogic.gdx.graphics.OrthographicCamera
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.math.Vector3
import game_data.position.ServerPosition
import org.koin.core.context.GlobalContext
import java.lang.reflect.Proxy
import standin.server.CharacterRecord
import standin.server.GameServer
import testsupport.GameHarness.onRender
import testsupport.GameHarness.waitUntil

/** Helpers of the world tests: a screen size for the headless backend, map taps, the creature list. */
object WorldSupport {

    /** Starts the stand-in and the game, and enters the world with a new character [name]. */
    fun start(name: String): GameServer {
        val server = GameHarness.startServer().gameServers.first()
        GameHarness.startGame()
        giveScreenSize()
        enterWorld(name)
        return server
    }

    /** The headless backend has no window: report a 1280×720 one, so cameras project and unproject taps. */
    fun giveScreenSize() = onRender {
        val inner = Gdx.graphics
        // A dynamic proxy over the Graphics interface answers the four size getters with 1280 or
        // 720 and forwards every other call to the backend's Graphics. args is null for calls
        // without arguments, hence the empty array.
        Gdx.graphics = Proxy.newProxyInstance(Graphics::class.java.classLoader, arrayOf(Graphics::class.java)) { _, method, args ->
            when (method.name) {
                "getWidth", "getBackBufferWidth" -> 1280
                "getHeight", "getBackBufferHeight" -> 720
                else -> method.invoke(inner, *(args ?: emptyArray()))
            }
        } as Graphics
        // game.resize hands the size to the current screen, which swapping Gdx.graphics alone
        // would not.
        GameHarness.game.resize(1280, 720)
    }

    /** Connect → the server → a new character → Play, through the game's own screens. */
    fun enterWorld(name: String) {
        GameHarness.click(GameHarness.stage(), "Connect")
        waitUntil { GameHarness.screenName() == "ServerSelectScreen" }
        onRender { GameHarness.click(GameHarness.actors(stageNow()).filterIsInstance<server.ui.ServerCard>().first()) }
        waitUntil { GameHarness.screenName() == "CharacterSelectScreen" }
        GameHarness.click(GameHarness.stage(), "New Character")
        GameHarness.click(GameHarness.stage(), "Next")
        // The name dialog, once the rename dialog has faded out.
        waitUntil { onRender { nameDialogs().count { it.isVisible } == 1 } }
        onRender {
            val dialog = nameDialogs().first { it.isVisible }
            dialog.textField.text = name
            GameHarness.click(GameHarness.actors(dialog).filterIsInstance<com.badlogic.gdx.scenes.scene2d.ui.TextButton>().first { it.text.toString() == "Create" })
        }
        waitUntil { GameHarness.texts(GameHarness.stage()).any { it == name } }
        GameHarness.click(GameHarness.stage(), "Play")
        waitUntil(30) { GameHarness.screenName() == "WorldScreen" }
        // The surroundings have arrived once the monsters are known.
        waitUntil { onRender { manager().creatures.size } > 2 }
        // The server's welcome message is read and confirmed, as a player does before walking.
        waitUntil { onRender { welcome()?.isVisible == true } }
        onRender { GameHarness.click(GameHarness.actors(welcome()!!).filterIsInstance<com.badlogic.gdx.scenes.scene2d.ui.TextButton>().first { it.text.toString() == "Confirm" }) }
        waitUntil { onRender { welcome()?.isVisible != true } }
    }

    /**
     * Null until such a dialog is on the stage; callers compare isVisible with true, so a missing
     * dialog counts as hidden.
     */
    private fun welcome() = GameHarness.actors(stageNow()).filterIsInstance<app.hud.ServerMessageDialog>().firstOrNull()

    private fun stageNow() = (GameHarness.game.screen as BaseScreen2).stage

    private fun nameDialogs() = GameHarness.actors(stageNow()).filterIsInstance<charactercreate.TextInputDialog>()

    fun manager(): CreatureManager = GlobalContext.get().get()

    /**
     * Holds the lock of the manager's creatures collection while searching, and gives null when no
     * creature has the id.
     */
    fun creature(id: String): Creature? = onRender { synchronized(manager().creatures) { manager().creatures.find { it.databaseId == id } } }

    /**
     * Rounds the position to the nearest whole tile, e.g. x 3.5 gives 4 and 3.4 gives 3; z is
     * passed unrounded.
     */
    fun tile(creature: Creature): ServerPosition = onRender { creature.position.let { ServerPosition(Math.round(it.x), Math.round(it.y), it.z) } }

    /** The stand-in's record of the character named [name]. */
    fun record(server: GameServer, name: String): CharacterRecord =
        server.accounts.values.flatMap { it.characters }.first { it.name == name }

    private fun screenPoint(x: Int, y: Int): Vector2 {
        // Reads WorldScreen's private camera field, so this works only while a WorldScreen is
        // current. Tile (2, 3) goes to world point (40, 56), that is 16·2+8 and 16·3+8.
        val camera = WorldScreen::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(GameHarness.game.screen) as OrthographicCamera
        val point = camera.project(Vector3(x * 16f + 8f, y * 16f + 8f, 0f))
        // project gives y counted up from the bottom, while touch input counts y down from the
        // top. With the 720-high proxy, a projected y of 700 becomes 20.
        return Vector2(point.x, Gdx.graphics.height - point.y)
    }

    /** The HUD actor over the map tile (x, y), if any. */
    private fun hudAt(x: Int, y: Int) = stageNow().let { stage ->
        val point = stage.screenToStageCoordinates(screenPoint(x, y))
        // With touchable true, hit returns the top-most touchable actor at the point, or null when
        // none covers it.
        stage.hit(point.x, point.y, true)
    }

    /**
     * Taps the centre of the map tile (x, y) on the screen, as the input multiplexer hands it to
     * the stage and then MapInputProcessor; first waits for passing HUD messages to leave the tile.
     */
    fun tapTile(x: Int, y: Int) {
        // A time-out of the wait becomes an error that lists the class names of the covering actor
        // and its parents up to the root.
        runCatching { waitUntil { onRender { hudAt(x, y) } == null } }
            .onFailure { error("the HUD covers tile ($x, $y): " + onRender { generateSequence(hudAt(x, y)) { it.parent }.map { it.javaClass.simpleName }.toList() }) }
        onRender {
            val point = screenPoint(x, y)
            // The headless backend keeps no input processor: take the one the world screen set.
            val input = WorldScreen::class.java.getDeclaredField("inputMultiplexer").apply { isAccessible = true }.get(GameHarness.game.screen) as InputProcessor
            // GameHarness.click fires events without the stage's input, which leaves the clicked
            // buttons holding pointer 0's touch focus; a real touch would have released it.
            stageNow().cancelTouchFocus()
            // Pointer 0 and button 0, the left button; a down and an up at one point with nothing
            // between make a tap.
            input.touchDown(point.x.toInt(), point.y.toInt(), 0, 0)
            input.touchUp(point.x.toInt(), point.y.toInt(), 0, 0)
        }
    }
}
