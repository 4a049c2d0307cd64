/*
 * Builds the desktop window and starts the game loop in one call to main. Settings are read from
 * properties or the environment first. Then the logger is set, so anything logged during start-up
 * goes to the files. The platform services are bundled with the login secret, and GameApp gets
 * them with the debug flag, version and login address. A missing secret stops the launch before
 * any window opens.
 */
package com.obdafen.pionline.desktop

import app.core.GameApp
import app.core.PlatformServices
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration
import com.obdafen.pionline.common.utils.logging.Log
import com.obdafen.pionline.common.utils.logging.ServerLogger
import java.io.File
import java.text.SimpleDateFormat

/**
 * Starts the game on the desktop as AndroidLauncher.startGame() does on Android, with desktop
 * stand-ins for the platform services. Each setting is a Java system property, or else the
 * environment variable named beside it:
 * - game.loginAddress (GAME_LOGIN_ADDRESS): the login server's address, 127.0.0.1 by default;
 * - game.secret (GAME_SECRET): the secret that encrypts the login key, shared with the login
 *   server (required);
 * - game.account (GAME_ACCOUNT): the account key the sign-in stand-in answers with (none: sign-in
 *   fails);
 * - game.debug (GAME_DEBUG): true turns on the debug tab, the profiler and the server population
 *   display;
 * - game.logDir (GAME_LOG_DIR): where log calls write dated files (a folder under the system's
 *   temporary folder by default); they also print to the console.
 */
object DesktopLauncher {
    private const val VERSION = "0.41.555"

    /**
     * A system property wins over the environment variable; null comes back only when neither is
     * set.
     */
    private fun setting(property: String, env: String): String? = System.getProperty(property) ?: System.getenv(env)

    @JvmStatic
    fun main(args: Array<String>) {
        // The default folder ends with a separator, so ServerLogger receives a folder path in the
        // same form as a configured one would usually be given.
        val logDir = setting("game.logDir", "GAME_LOG_DIR")
            ?: (File(System.getProperty("java.io.tmpdir"), "game-client-logs").path + File.separator)
        Log.logger = ServerLogger(SimpleDateFormat("yyyy-MM-dd"), logDir, "client_", 7)

        // error() throws IllegalStateException, so the launch ends here with this message.
        val secret = setting("game.secret", "GAME_SECRET")
            ?: error("The login secret is missing: start with -Dgame.secret=<secret of the login server> (or GAME_SECRET)")
        val services = PlatformServices(
            DesktopGameView(),
            DesktopSignIn(setting("game.account", "GAME_ACCOUNT")),
            DesktopAdManager(),
            secret
        )

        // The back buffer below also asks for a 16-bit depth buffer, no stencil bits and no
        // multisampling.
        val config = Lwjgl3ApplicationConfiguration()
        config.setWindowedMode(1280, 720)
        // Eight bits each for red, green, blue and alpha, as on Android.
        config.setBackBufferConfig(8, 8, 8, 8, 16, 0, 0)
        config.setForegroundFPS(60)
        // Kotlin's String?.toBoolean() is true only for a non-null "true" in any letter case, so
        // an unset or misspelt GAME_DEBUG leaves debug off. The Lwjgl3Application constructor runs
        // the game loop and returns only when the window closes.
        Lwjgl3Application(
            GameApp(
                services,
                setting("game.debug", "GAME_DEBUG").toBoolean(),
                VERSION,
                setting("game.loginAddress", "GAME_LOGIN_ADDRESS") ?: "127.0.0.1"
            ),
            config
        )
    }
}
