/*
 * Shows the servers reported by the login server as cards and connects to the one the user picks.
 * Depending on what arrives, it moves on to the character select, world or login screen. show()
 * builds hidden dialogs, the card list and buttons, then wires callbacks on the login connector
 * and on a newly created ServerConnection. Callbacks that change the UI or the screen are posted
 * to the render thread. render() drains the character list queue, and setInputEnabled() switches
 * between the stage taking input and the blocker being shown. Field initializers call
 * LoadingScreen.uiResources, so this screen must be built after loading has finished.
 */
package app.core2

import app.core.addActorCentered
import app.core.addCornerActor
import app.core.centerInStage
import app.core.fillCell
import app.core.onClick
import app.core.onEnabledClick
import app.core.showWithFade
import app.pelrito.UiScale
import app.hud.LoadingSpinner
import app.hud.MessageDialog
import app.network.ConnectionListener
import app.network.LoginServerConnector
import app.network.ServerConnection
import app.ui.UiFactory
import app.ui.menu.ServerSwitchDialog
import com.badlogic.gdx.Game
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.login_server.utils.ServerItem
import com.obdafen.pionline.common.utils.logging.logDebug
import server.ui.ServerCard

class ServerSelectScreen(private val game: Game, private val servers: Array<ServerItem>, private val connector: LoginServerConnector) : BackgroundScreen() {

    private val contentTable = Table()
    private val serverListTable = Table()
    private val titleLabel = LoadingScreen.uiResources.createLabel("Select server:", UiFactory.LabelType.BIG)
    private val backButton = LoadingScreen.uiResources.createTextButton("Go back")
    private val refreshButton = LoadingScreen.uiResources.createTextButton("Refresh")
    private val serverItems = mutableListOf<ServerCard>()
    /**
     * Shown while a connection is in progress. It is added after the content table and both
     * dialogs, so it is drawn above them.
     */
    private val inputBlocker = LoadingSpinner()

    private val connectingDialog = ServerSwitchDialog()
    private val bannedDialog = MessageDialog("Account Banned", "Account Banned", false)

    override fun show() {
        super.show()
        addActorCentered(stage, connectingDialog, animateScaling = true)
        connectingDialog.buildContent()
        // Both dialogs are attached and built once here and stay hidden until a handler shows
        // them.
        connectingDialog.isVisible = false

        addActorCentered(stage, bannedDialog, animateScaling = true)
        bannedDialog.buildContent()
        bannedDialog.isVisible = false

        contentTable.add(titleLabel).padBottom(UiScale.getHeight(10f)).left().colspan(2).row()
        layoutUi()
        addInputBlocker()
        // The screen starts with the stage as input processor and the blocker hidden.
        setInputEnabled(false)
        onEnabledClick(backButton) {
            connector.release()
        }
        // Asks the login server for the list again; the answer replaces the cards.
        onEnabledClick(refreshButton) {
            connector.sendKey(connector.credentials)
        }
        // Called with each new list from the connector. Old rows and cards are cleared first so a
        // refresh does not append duplicates, and the work is posted because the scene2d actors
        // are changed on the render thread.
        connector.setOnServerList { serverList ->
            Gdx.app.postRunnable {
                serverListTable.clearChildren()
                serverItems.clear()
                fillServerList(serverList)
            }
        }
        addCornerActor(stage)

        // Every call to show() installs a fresh connection instance, and the listeners below are
        // registered on that instance.
        ServerConnection.setInstance(ServerConnection())
        // Each message from the connection pops up a dialog and gives input back to the stage.
        ServerConnection.getInstance().addListener { message ->
            addActorCentered(stage, LoadingScreen.uiResources.createMessageDialog(message), animateScaling = true)
            setInputEnabled(false)
        }

        stage.viewport.setScreenSize(Gdx.graphics.width, Gdx.graphics.height)
        fillServerList(servers)

        // Once the game server connects, the same credentials used with the login server are sent
        // to log in.
        ServerConnection.getInstance().setConnectionListener(object : ConnectionListener {
            override fun onConnected() {
                ServerConnection.getInstance().login(connector.credentials)
            }

            override fun onDisconnected() {}
        })

        // A null remaining time means a permanent ban. Values 0 and 1 get their own wording, and
        // for example 45 gives "banned for 45 minutes."
        ServerConnection.getInstance().setAccountBannedHandler { bannedMessage ->
            val message = bannedMessage.timeRemainingMinutes?.let {
                when (it) {
                    0 -> "Your account is banned for less than minute."
                    1 -> "Your account is banned for 1 minute."
                    else -> "Your account is banned for ${bannedMessage.timeRemainingMinutes} minutes."
                }
            } ?: "Your account is banned permanently."
            setInputEnabled(false)
            bannedDialog.setMessage(message)
            bannedDialog.centerInStage()
            bannedDialog.showWithFade()
        }

        // Player data switches to the world screen; data!! throws if the listener is called with
        // null.
        ServerConnection.getInstance().setPlayerDataListener { data ->
            Gdx.app.postRunnable {
                game.screen = WorldScreen(game, data!!, SpriteBatch())
            }
        }
        connector.setDisconnectHandler {
            Gdx.app.postRunnable {
                game.screen = LoginScreen(game)
            }
        }
    }

    private fun addServerRow(table: Table, server: ServerItem, currentServer: ServerItem?) {
        // Name and address must be non-null or !! throws. A missing population, capacity and store
        // flag fall back to 0, 0 and false.
        val t = ServerCard(server.name!!, server.address!!, server.population ?: 0, server.maxPopulation ?: 0, server.hasStore ?: false)
            .also { serverItems.add(it) }
        onClick(t) {
            // Picking a server other than currentServer asks for confirmation through
            // connectingDialog first. If it is the same server, or there is no current server, the
            // screen connects at once.
            if (currentServer != null && currentServer != server) {
                connectingDialog.show(currentServer.name?: "?") {
                    connectTo(server)
                }
            } else {
                connectTo(server)
            }
        }
        table.add(t).height(UiScale.getHeight(250f))
                .fillCell()
    }

    private fun connectTo(server: ServerItem) {
        // Input is taken from the stage before connecting, so the list cannot be clicked again
        // while the connection is pending.
        setInputEnabled(true)
        // A null address is passed on as an empty string.
        ServerConnection.getInstance().connect(server.address ?: "")
    }

    private fun fillServerList(servers: Array<ServerItem>) {
        logDebug(this, "fillServerList", servers.toList().toString())
        val table = serverListTable
        // Cards are added in name order. currentServer is the first entry in the unsorted array
        // whose hasStore is true, or null if there is none.
        servers.sortedWith(ServerNameComparator()).forEach { server ->
            val currentServer = servers.find { it.hasStore == true }
            addServerRow(table, server, currentServer)
        }
    }

    private fun addInputBlocker() {
        stage.addActor(inputBlocker)
    }

    private fun layoutUi() {
        with(contentTable) {
            setFillParent(true)

            val scrollPane = LoadingScreen.uiResources.createScrollPane(serverListTable)
            scrollPane.setScrollingDisabled(false, true)
            this@ServerSelectScreen.stage.addActor(this)

            add(scrollPane).width(UiScale.getWidth(600f)).colspan(2)
            row()
            add(backButton)
                    .width(UiScale.getWidth(295f))
                    .padRight(UiScale.getWidth(5f)).height(UiScale.getHeight(70f))
            add(refreshButton)
                    .width(UiScale.getWidth(295f))
                    .padLeft(UiScale.getWidth(5f)).height(UiScale.getHeight(70f))
        }
    }

    override fun render(delta: Float) {
        super.render(delta)
        // Each queued character list switches to CharacterSelectScreen. The disconnect handler is
        // emptied before release, so a later disconnect callback no longer replaces the screen
        // with LoginScreen.
        ServerConnection.getInstance().characterListQueue.getPacketsAndClearContainer().forEach {
            game.screen = CharacterSelectScreen(game, it)
            connector.setDisconnectHandler {}
            connector.release()
        }
    }

    // true shows the blocker and takes input away from the stage
    private fun setInputEnabled(enabled: Boolean) {
        inputBlocker.isVisible = enabled
        Gdx.input.inputProcessor = if (enabled) null else stage
    }
    override fun hide() {

    }

    override fun pause() {

    }

    override fun resume() {
    }

    override fun dispose() {
        // Removes the callbacks, so a disposed screen no longer swaps screens when player data or
        // a disconnect arrives.
        ServerConnection.getInstance().clearPlayerDataListener()
        connector.setDisconnectHandler {}
    }

    class ServerNameComparator : Comparator<ServerItem?> {
        override fun compare(s1: ServerItem?, s2: ServerItem?): Int {
            // A null name compares as an empty string and sorts first. The comparison is
            // case-sensitive, so "Zeta" comes before "alpha".
            return (s1?.name ?: "").compareTo(s2?.name ?: "")
        }
    }
}
