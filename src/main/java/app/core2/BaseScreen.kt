package app.core2

import app.network.ServerConnection
import com.badlogic.gdx.Game
import com.badlogic.gdx.Gdx

/**
 * Should contain some basic ingame ScreenAdapter requirements.
 * - Verify if connection to server has not been closed unexpectedly.
 * - Provide a way to safely leave screen and dispose resources.
 *
 */
abstract class BaseScreen(game: Game) : BackgroundScreen() {
    var game: Game = game
        private set
    val gameSession: ServerConnection = ServerConnection.instance

    private fun goBackToLogin() {
        // Dispose runs before the screen switch, while this screen is still current.
        dispose()
        gameSession.client.close()
        this.game.setScreen(LoginScreen(game))
    }

    fun scheduleReturn() {
        Gdx.app.postRunnable { goBackToLogin() }
    }

    protected abstract fun renderContent()

    override fun render(delta: Float) {
        super.render(delta)

        // Checked every frame; the return is deferred, so renderContent still runs for this frame.
        if (!gameSession.isConnected) {
            scheduleReturn()
        }

        renderContent()
    }
}
