/*
 * Wraps the list view from the charactercreate package in a screen. show connects the view's two
 * listeners to the game session and takes over input. Each rendered frame then drains the
 * session's character list queue and response queue into the view, so server answers reach the
 * view on the render thread.
 */
package app.core2

import characterlist.CharacterListListener
import characterlist.CharacterSelectListener
import com.badlogic.gdx.Game
import com.badlogic.gdx.Gdx
import com.obdafen.pionline.common.packets.PacketCharacterList
import com.obdafen.pionline.common.packets.ServerResponse

/**
 * The character list screen: shows the list view and passes the game server's answers to it. A
 * selected character is requested from the server; its data arrives at the player data listener
 * set by ServerSelectScreen, which opens the world.
 */
class CharacterSelectScreen(game: Game, packet: PacketCharacterList) : BaseScreen(game) {
    /**
     * Built once with the screen's stage and kept across show calls.
     */
    private val view = charactercreate.CharacterSelectScreen(stage, packet)

    override fun show() {
        super.show()
        view.setCharacterListListener(object : CharacterListListener {
            override fun onLoginScreen() {
                // Closes the game server connection and returns to the login screen.
                scheduleReturn()
            }
        })
        view.setCharacterSelectListener(object : CharacterSelectListener {
            override fun onCharacterSelected(id: String) {
                gameSession.selectCharacter(id)
            }
        })
        Gdx.input.inputProcessor = stage
    }

    override fun renderContent() {
        // The queue is cleared as it is read, so each packet reaches the view once; within a
        // frame, list packets are handled before responses.
        gameSession.characterListQueue.getPacketsAndClearContainer().forEach {
            view.processPendingPackets(it)
        }
        // Responses other than these four are taken off the queue and dropped.
        gameSession.loginResponseQueue.getPacketsAndClearContainer().forEach { response ->
            when (response) {
                ServerResponse.Response.CharacterNameTaken -> view.showNameTaken()
                ServerResponse.Response.CharacterListFull -> view.showListFull()
                ServerResponse.Response.NewCharacterCreated -> view.hideCreateDialogs()
                ServerResponse.Response.NewNameNotAvailable -> view.showRenameError()
                else -> {}
            }
        }
    }

    override fun hide() {
    }

    override fun pause() {
    }

    override fun resume() {
    }
}
