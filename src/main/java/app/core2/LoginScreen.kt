/*
 * Builds the login menu: a title and buttons over the background, a status panel, a credits popup
 * and a full-screen "Logging in..." overlay. When the screen is shown, show wires the login server
 * connector's callbacks, starts key signing, lays out the widgets and only then connects. Each
 * callback posts its UI work with postRunnable, so it runs on the render thread. A signed key is
 * hashed, encrypted with the app secret and sent, and a received server list switches to the
 * server selection screen. dispose swaps every callback for a no-op.
 */
package app.core2

import app.core.GameApp
import app.core.addActorCentered
import app.core.addCornerActor
import app.core.fillCell
import app.core.onEnabledClick
import app.core.showPopup
import app.network.LoginServerConnector
import app.ui.UiFactory
import app.ui.menu.CreditsPopup
import app.ui.menu.NewsPanel
import callbacks.KeyEncryptor
import callbacks.requestKey
import callbacks.signOut
import callbacks.startLogin
import com.badlogic.gdx.Game
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.utils.Scaling
import com.obdafen.pionline.common.login_server.utils.ServerItem
import com.obdafen.pionline.common.login_server.utils.UnableToConnectReason
import com.obdafen.pionline.common.utils.logging.logDebug
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest

/**
 * The default argument creates a fresh connector, and this same instance is later handed to
 * ServerSelectScreen instead of a new one.
 */
class LoginScreen(private val game: Game, private val loginServerConnector: LoginServerConnector = LoginServerConnector()) : BackgroundScreen() {

    private var titleImage: Image = Image(Texture(Gdx.files.internal("client/menu_title.png")))
    private val mainTable: Table = Table()
    private val loginOverlay: Table = Table()
    private val messageBox: CreditsPopup = CreditsPopup()
    private val backgroundOverlay: NewsPanel = NewsPanel()

    override fun dispose() {
        super.dispose()
        // Each handler is replaced by a stateless no-op object, so later connector events no
        // longer reach this screen's stage or game.
        loginServerConnector.setOnConnected(NoopAction)
        loginServerConnector.setOnStatus(NoopStringAction)
        loginServerConnector.setOnConnectError(NoopErrorAction)
        loginServerConnector.setOnServerList(NoopServerListAction)
    }

    override fun hide() {
        // Ignore
    }

    override fun pause() {
        // Ignore
    }

    override fun resume() {
        // Ignore
    }

    override fun show() {
        super.show()

        // The credits popup is added once and kept hidden; the Credits button shows it.
        addActorCentered(stage, messageBox, true)
        messageBox.isVisible = false

        loginServerConnector.setOnConnected {
            Gdx.app.postRunnable { setLoginOverlayVisible(false) }
        }

        loginServerConnector.setOnConnectError { reason ->
            val message = when (reason) {
                UnableToConnectReason.NO_SERVERS_ONLINE -> {
                    "Server maintenance in progress. Please try again later."
                }
                UnableToConnectReason.ACCOUNT_BANNED -> {
                    "Your account has been banned."
                }
                // This when is used as an expression, so it must be exhaustive; a null reason gets
                // its own branch and is reported as a plain disconnect.
                null -> {
                    "Disconnected from the server"
                }
                UnableToConnectReason.INVALID_VERSION -> {
                    "Your game version is invalid. Please visit download newest version from Google Play Store"
                }
            }

            Gdx.app.postRunnable {
                setLoginOverlayVisible(false)

                addActorCentered(stage, AppContext.uiFactory.createMessageDialog(message), true)
            }
        }

        loginServerConnector.setOnServerList { serverList ->
            Gdx.app.postRunnable {
                logDebug(this, "show", "Got server list " + ", navigating to selection" + ", " + serverList)
                // The connector passed on is the one whose callbacks were set above.
                this.game.setScreen(ServerSelectScreen(game, serverList, loginServerConnector))
            }
        }

        loginServerConnector.setOnStatus { message ->
            Gdx.app.postRunnable {
                // A null status is ignored, and the panel keeps its previous text.
                message?.let {
                    backgroundOverlay.setText(message)
                }
            }
        }

        addCornerActor(stage)
        // The overlay must exist before attemptLogin, because attemptLogin makes it visible at
        // once.
        buildLoginOverlay()
        // Send login.
        attemptLogin()


        // Main buttons.
        val connectButton = AppContext.uiFactory.createTextButton("Connect", UiFactory.ButtonType.GREEN)
        connectButton.onEnabledClick(ConnectAction)

        val changeAccountButton = AppContext.uiFactory.createTextButton("Change account")
        changeAccountButton.onEnabledClick(ChangeAccountAction)


        val creditsButton = AppContext.uiFactory.createTextButton("Credits")
        creditsButton.onEnabledClick { messageBox.showPopup() }

        val privacyPolicyButton = AppContext.uiFactory.createTextButton("Privacy Policy")
        privacyPolicyButton.onEnabledClick(PrivacyPolicyAction)

        titleImage.setScaling(Scaling.fit)

        mainTable.setFillParent(true)

        mainTable.add(titleImage).padTop(50f).height(150f).row()
        mainTable.add(connectButton).fillCell().expandY().bottom().padRight(20f).right().row()
        mainTable.add(changeAccountButton).fillCell().right().padTop(20f).padRight(20f).row()
        mainTable.add(creditsButton).fillCell().expandX().right().padTop(10f).padRight(20f).row()
        mainTable.add(privacyPolicyButton).fillCell().expandX().right().padTop(10f).padRight(20f).padBottom(40f)



        stage.addActor(mainTable)
        stage.addActor(backgroundOverlay)

        // Whatever attemptLogin set earlier, show always ends with the overlay hidden and the
        // stage receiving input.
        setLoginOverlayVisible(false)
        Gdx.input.inputProcessor = stage

        // connect runs last, after every handler and widget is in place, so even the earliest
        // connector event finds them ready.
        loginServerConnector.connect()
    }

    /**
     * Create and add login overlay.
     */
    private fun buildLoginOverlay() {
        loginOverlay.background = AppContext.uiFactory.playerStatusBgDrawable
        // setFillParent makes the overlay cover the whole stage, so its centred label sits in the
        // middle of the screen.
        loginOverlay.setFillParent(true)

        loginOverlay.add(AppContext.uiFactory.createLabel("Logging in...", UiFactory.LabelType.BIG)).center()
        loginOverlay.pack()

        stage.addActor(loginOverlay)
    }

    /**
     * Change overlay visibility.
     *
     * @param visible visibility state
     */
    private fun setLoginOverlayVisible(visible: Boolean) {
        loginOverlay.isVisible = visible

        // While the overlay is visible, the input processor is cleared, so no touches or keys
        // reach the buttons beneath it.
        Gdx.input.inputProcessor = if (visible) null else stage
    }

    /**
     * Send login to the server.
     */
    private fun attemptLogin() {
        // Display overlay.
        setLoginOverlayVisible(true)

        // Sign in.
        val digest = MessageDigest.getInstance("MD5")
        (GameApp.authorization).requestKey { signed, key -> onSigned(digest, signed, key) }
    }

    private fun onSigned(digest: MessageDigest, signed: Boolean, key: String?) {
        // Login.
        if (signed) {
            // MD5 the authorization key.
            digest.reset()
            // The !! assumes requestKey always passes a key when signed is true; a null key here
            // would throw.
            digest.update(key!!.toByteArray())
            // Signum 1 makes BigInteger read the 16 digest bytes as unsigned, and toString writes
            // base 10 without leading zeros; for example, a digest starting 00 01 gives fewer
            // digits than one starting FF.
            val MD5 = BigInteger(1, digest.digest()).toString()

            // Encrypt key with the secret.
            val secretBytes = GameApp.secret.toByteArray(Charset.forName("ISO-8859-1"))
            val keyEncryptor = KeyEncryptor(secretBytes)
            val encryptedKey = keyEncryptor.encrypt(MD5)

            // Send key from UI thread.
            Gdx.app.postRunnable { loginServerConnector.sendKey(encryptedKey) }
        } else {
            // Problems!
            setLoginOverlayVisible(false)

            addActorCentered(stage, AppContext.uiFactory.createMessageDialog("Unable to sign in."), true)
        }
    }

    /**
     * These no-op objects are the handlers that dispose installs in place of the real ones.
     */
    private object NoopAction : () -> Unit {
        override fun invoke() {
        }
    }

    private object NoopStringAction : (String?) -> Unit {
        override fun invoke(p1: String?) {
        }
    }

    private object NoopErrorAction : (UnableToConnectReason?) -> Unit {
        override fun invoke(p1: UnableToConnectReason?) {
        }
    }

    private object NoopServerListAction : (Array<ServerItem>) -> Unit {
        override fun invoke(p1: Array<ServerItem>) {
        }
    }

    private object ConnectAction : () -> Unit {
        override fun invoke() {
            GameApp.authorization.startLogin()
        }
    }

    private object ChangeAccountAction : () -> Unit {
        override fun invoke() {
            GameApp.authorization.signOut()
            // signOut runs before startLogin, so the login flow starts again without the current
            // account.
            GameApp.authorization.startLogin()
        }
    }

    private object PrivacyPolicyAction : () -> Unit {
        override fun invoke() {
            // Opens the policy page with the platform's default handler for URIs.
            Gdx.net.openURI("https://policy.example/home")
        }
    }
}
