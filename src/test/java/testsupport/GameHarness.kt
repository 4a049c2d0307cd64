/*
 * Runs one game per test JVM on libGDX's headless backend with a do-nothing GL, plus a local
 * server. Tests get helpers that touch game state only on the render thread. startGame comes
 * before any other call: it builds the GameApp with desktop platform services, records the render
 * thread's name and waits for the login screen. onRender, waitUntil and the stage helpers rely on
 * that name. startServer can be called again to replace a running server.
 */
package testsupport

import app.core.GameApp
import app.core.PlatformServices
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Screen
import com.badlogic.gdx.backends.headless.HeadlessApplication
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.GL30
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.obdafen.pionline.common.utils.logging.Log
import com.obdafen.pionline.desktop.DesktopAdManager
import com.obdafen.pionline.desktop.DesktopGameView
import com.obdafen.pionline.desktop.DesktopSignIn
import java.lang.reflect.Proxy
import java.nio.IntBuffer
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import standin.server.StandInServer
import standin.server.StandInSettings

/**
 * Runs the game as the desktop start joins it, on libGDX's headless backend with a GL that does
 * nothing, against the stand-in server on loopback. One game and one server per test JVM.
 */
object GameHarness {
    /**
     * Used by both the default server settings and the game's platform services, so the two agree.
     */
    const val SECRET = "test-secret"
    const val VERSION = "0.41.555"

    /** The loopback address of this run's stand-in server (TEST_LOOPBACK), so runs can go side by side. */
    val ADDRESS: String = System.getenv("TEST_LOOPBACK") ?: "127.0.0.1"

    private var server: StandInServer? = null
    private var app: HeadlessApplication? = null
    lateinit var game: GameApp
    /**
     * Name of libGDX's render thread, set once in startGame; onRender compares against it to run
     * inline.
     */
    private var renderThread: String? = null

    /** Starts the stand-in server with [settings], stopping one started before. */
    fun startServer(settings: StandInSettings = StandInSettings(SECRET, host = ADDRESS, servers = listOf("Local" to ADDRESS))): StandInServer {
        server?.stop()
        return StandInServer(settings).start().also { server = it }
    }

    /** Starts the game once, signed in as [account], and waits for the login screen. */
    fun startGame(account: String = "alice"): GameApp {
        // Only the first call builds anything; later calls return the same game whatever account
        // is passed.
        if (app == null) {
            Log.logger = null
            Gdx.gl = nullGl()
            Gdx.gl20 = Gdx.gl
            game = GameApp(PlatformServices(DesktopGameView(), DesktopSignIn(account), DesktopAdManager(), SECRET), false, VERSION, ADDRESS)
            app = HeadlessApplication(game, HeadlessApplicationConfiguration().apply { updatesPerSecond = 60 })
            // A posted runnable reads Thread.currentThread() to record the render thread's name;
            // the 10-second timeout fails startup if the loop never runs.
            renderThread = CompletableFuture<String>().also { Gdx.app.postRunnable { it.complete(Thread.currentThread().name) } }.get(10, TimeUnit.SECONDS)
            waitUntil { screenName() == "LoginScreen" }
        }
        return game
    }

    fun screen(): Screen? = onRender { game.screen }

    /** The current screen's stage, read through its getStage(). */
    fun stage(): Stage = onRender { game.screen.javaClass.getMethod("getStage").invoke(game.screen) as Stage }

    fun screenName(): String? = onRender { game.screen?.javaClass?.simpleName }

    /** Runs [block] on the render thread (at once when already there) and returns its result. */
    fun <T> onRender(block: () -> T): T {
        // Checking the name first avoids posting from the loop to itself, which would block on its
        // own queue until the timeout.
        if (Thread.currentThread().name == renderThread) return block()
        val result = CompletableFuture<T>()
        // runCatching carries an exception from block back to the caller through the future
        // instead of losing it on the render thread.
        Gdx.app.postRunnable { runCatching(block).fold({ result.complete(it) }, { result.completeExceptionally(it) }) }
        return result.get(10, TimeUnit.SECONDS)
    }

    fun waitUntil(seconds: Long = 15, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        // A condition that throws counts as false, so a check against state that is not ready yet
        // keeps polling every 50 ms until the deadline.
        while (!runCatching(condition).getOrDefault(false)) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(50)
        }
    }

    /** Every actor under [root], depth first. */
    fun actors(root: Actor): List<Actor> =
        listOf(root) + ((root as? Group)?.children?.flatMap { actors(it) } ?: emptyList())

    fun actors(stage: Stage): List<Actor> = actors(stage.root)

    /** Clicks the first visible button whose text is [text], on the render thread. */
    fun click(stage: Stage, text: String) = onRender {
        val button = actors(stage).filterIsInstance<TextButton>().first { it.text.toString() == text && it.isVisible }
        click(button)
    }

    fun click(actor: Actor) {
        // Firing touchDown and then touchUp directly on the actor, both at stage (0, 0) with
        // pointer and button 0, bypasses the stage's hit testing.
        InputEvent().apply { type = InputEvent.Type.touchDown; stageX = 0f; stageY = 0f; pointer = 0; button = 0 }
            .also { actor.fire(it) }
        InputEvent().apply { type = InputEvent.Type.touchUp; stageX = 0f; stageY = 0f; pointer = 0; button = 0 }
            .also { actor.fire(it) }
    }

    fun texts(stage: Stage): List<String> = onRender { actors(stage).filterIsInstance<Label>().filter { it.isVisible }.map { it.text.toString() } }

    /** A GL that draws nothing: shaders compile and link, framebuffers are complete, ids count up. */
    private fun nullGl(): GL20 {
        var nextId = 1
        // The proxy implements GL30, which extends GL20, and counts ids up from 1 so each
        // generated object gets a distinct non-zero handle.
        return Proxy.newProxyInstance(GL30::class.java.classLoader, arrayOf(GL30::class.java)) { _, method, args ->
            when (method.name) {
                "glGetShaderiv", "glGetProgramiv" -> {
                    // args[1] is the queried parameter; only compile and link status report 1, so
                    // shaders and programs are seen as built.
                    val status = args[1] as Int
                    (args[2] as IntBuffer).put(0, if (status == GL20.GL_COMPILE_STATUS || status == GL20.GL_LINK_STATUS) 1 else 0)
                    null
                }
                "glCheckFramebufferStatus" -> GL20.GL_FRAMEBUFFER_COMPLETE
                "glGenTexture", "glGenBuffer", "glGenFramebuffer", "glGenRenderbuffer", "glCreateProgram", "glCreateShader" -> nextId++
                "glGetIntegerv" -> { (args[1] as IntBuffer).put(0, 8192); null }
                "glGetString" -> "2.0"
                "glGetShaderInfoLog", "glGetProgramInfoLog" -> ""
                else -> when (method.returnType) {
                    // Every other call returns the zero value of its primitive return type, or
                    // null for objects and void.
                    Boolean::class.javaPrimitiveType -> false
                    Int::class.javaPrimitiveType -> 0
                    Float::class.javaPrimitiveType -> 0f
                    Long::class.javaPrimitiveType -> 0L
                    else -> null
                }
            }
        } as GL20
    }
}
