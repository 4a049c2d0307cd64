/*
 * Game entry point whose constructor copies platform services and configuration into
 * companion-object fields, so any code can reach them statically. create then opens the loading
 * screen. The lateinit fields throw if they are read before a GameApp has been constructed, and
 * each new instance overwrites them all.
 */
package app.core

import app.core2.LoadingScreen
import app.pelrito.GameView
import app.pelrito.TooltipTextFormatter
import callbacks.Authorization
import com.badlogic.gdx.Game
import settings.GameSettings

class GameApp constructor(
    applicationBundle: PlatformServices,
    debug: Boolean?,
    version: String,
    loginAddress: String
) : Game() {

    init {
        // A null debug flag is treated as false.
        Companion.mDebugMode = debug ?: false
        Companion.VERSION = version
        Companion.authorization = applicationBundle.authorization
        Companion.LOGIN_SERVER_ADDRESS = loginAddress
        Companion.settingsRepository = GameSettings()
        Companion.dictionary = TooltipTextFormatter()
        Companion.view = applicationBundle.view
        Companion.adManager = applicationBundle.adManager
        Companion.secret = applicationBundle.secret
    }

    companion object {
        lateinit var view: GameView
        lateinit var adManager: AdManager
        lateinit var VERSION: String
        private var mDebugMode: Boolean = false
        lateinit var LOGIN_SERVER_ADDRESS: String
        lateinit var authorization: Authorization
        lateinit var settingsRepository: GameSettings
        lateinit var dictionary: TooltipTextFormatter
        lateinit var secret: String

        val isDebug: Boolean
            get() = this.mDebugMode
    }

    override fun create() {
        // libGDX calls create after construction, so every companion field is already set when
        // LoadingScreen starts.
        setScreen(LoadingScreen(this))
    }
}
