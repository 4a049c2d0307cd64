/*
 * Base for in-game screens that return to LoginScreen when the session drops. render checks the
 * shared connection every frame, and resume installs a listener that does the same on disconnect.
 * While the screen is paused, a background update loop closes the connection once accumulated
 * delta passes 60. Every return goes through scheduleLeave, which posts the screen switch to the
 * render thread.
 */
package app.core2

import app.connection.ConnectionListener
import app.network.ServerConnection
import com.badlogic.gdx.Game
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.obdafen.pionline.common.utils.loop.UpdateAction
import com.obdafen.pionline.common.utils.loop.UpdateLoop

abstract class TimedScreen(private var game: Game, spriteBatch: SpriteBatch) : BaseScreen2(spriteBatch) {
    val gameSession: ServerConnection = ServerConnection.instance
    private var updateLoop: UpdateLoop? = null

    private fun goBackToLogin() {
        // dispose() runs in the screen's hide(), called by setScreen below.
        gameSession.client.close()

        updateLoop?.terminate()
        updateLoop = null

        game.setScreen(LoginScreen(game))
    }

    fun scheduleLeave() {
        Gdx.app.postRunnable { goBackToLogin() }
    }

    private fun setupUpdateThread() {
        // This stops any earlier loop, so repeated pauses never leave two timers running.
        updateLoop?.terminate()

        updateLoop = UpdateLoop(object : UpdateAction {
            private var timeElapsed = 0f

            override fun onUpdate(delta: Float) {
                timeElapsed += delta
                // For example, with a delta of 1 per update, the 61st update brings timeElapsed to
                // 61 and closes the connection.
                if (timeElapsed > 60f) {
                    gameSession.client.close()
                    updateLoop?.terminate()
                    updateLoop = null
                }
            }
        }, 1)
        val thread = Thread(updateLoop)
        thread.start()
    }

    protected abstract fun renderContent()

    override fun pause() {
        setupUpdateThread()
    }

    override fun render(delta: Float) {
        super.render(delta)

        if (!gameSession.isConnected) {
            // This fires on every frame while disconnected, so several leave requests can be
            // queued before the switch runs.
            scheduleLeave()
        }

        renderContent()
    }

    override fun resume() {
        // Resuming cancels the pending pause timeout before the listener is installed.
        updateLoop?.terminate()
        updateLoop = null

        ServerConnection.instance.setConnectionListener(object : ConnectionListener {
            override fun onConnected() {

            }

            override fun onDisconnected() {
                scheduleLeave()
            }
        })
    }
}
