/*
 * Builds the in-game options panel with four parts: a left column with the login-screen and
 * contact buttons, a thin separator, a right column with live ping and FPS readouts and four
 * setting selectors, and a credits row beneath. The constructor sizes the panel, registers the
 * hidden combat warning dialog on the stage, lays out both columns and wires the button clicks.
 * Selector changes flow through small singleton handlers into GameApp.settingsRepository, while
 * act refreshes the readouts each frame. The login-screen button checks the session's combat state
 * before closing the connection.
 */
package app.ui.settings

import app.assets.Assets
import app.character.render.GameSession
import app.core.GameApp
import app.core.addActorCentered
import app.core.buttonSized
import app.core.onEnabledClick
import app.core.padHorizontal
import app.core.showWithFade
import app.core.spaced
import app.debug.BaseDialog
import app.debug.MessageDialog
import app.pelrito.UiScale
import app.hud2.BasePanel
import app.network.ServerConnection
import app.ui.UiFactory
import app.widget.SettingSelector
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.obdafen.pionline.common.CombatState

class OptionsPanel(stage: Stage, player: GameSession) : BasePanel() {

    private val fpsFormat: String = "FPS: %d  "
    private val pingFormat: String = "Ping: %dms  "
    /**
     * Both labels start with the raw format strings as text; act overwrites them every frame.
     */
    private val pingLabel = Assets.uiFactory.createLabel(pingFormat)
    private val fpsLabel = Assets.uiFactory.createLabel(fpsFormat)
    private val loginScreenButton = Assets.uiFactory.createTextButton("Go to login screen")
    private val contactLabel = Assets.uiFactory.createTypedLabel("Contact:", UiFactory.LabelType.BIG)
    private val email = Assets.uiFactory.createTextButton("Email")
    private val discord = Assets.uiFactory.createTextButton("Discord")
    private val creditsLabel =  Assets.uiFactory.createLabel("Game by Alex Morgan")

    private val partyInvitesSetting = SettingSelector(
        options = VisibilitySetting.values(),
        current = GameApp.settingsRepository.partyInvites,
    )
    private val friendInvitesSetting = SettingSelector(
        options = VisibilitySetting.values(),
        current = GameApp.settingsRepository.friendInvites,
    )

    /**
     * ON here means chat is disabled, matching the "Disable on screen chat" caption.
     * OnScreenChatSettingHandler writes the same mapping back, and only OFF and ON are offered.
     */
    private val onScreenChatSetting = SettingSelector (
        current = if (GameApp.settingsRepository.chatDisabled) VisibilitySetting.ON else VisibilitySetting.OFF,
        options = arrayOf(VisibilitySetting.OFF, VisibilitySetting.ON),
    )

    /**
     * Same OFF/ON encoding as the chat selector, with ON meaning the D-pad is disabled.
     */
    private val disableDpad = SettingSelector (
        current = if (GameApp.settingsRepository.dpadDisabled) VisibilitySetting.ON else VisibilitySetting.OFF,
        options = arrayOf(VisibilitySetting.OFF, VisibilitySetting.ON),
    )

    private val separator = Image(Assets.uiFactory.getProgressKnobDrawable())
    /**
     * Built once and reused; the login button attaches the close action each time it shows the
     * dialog.
     */
    private val combatDialog = MessageDialog(
        "Your character is still in combat. It will remain in world until combat state lifts.",
        "Character in combat!",
        showCancel = false,
    )

    init {
        // Size must be set first, because the column widths below are computed from width.
        width = BaseDialog.width
        height = BaseDialog.height

        separator.setColor(0.9f, 0.9f, 0.9f, 1f)

        // The dialog is prepared and placed on the stage hidden, so it already exists at the first
        // click and only showWithFade reveals it.
        combatDialog.setUp()
        combatDialog.isVisible = false
        stage.addActorCentered(combatDialog, true)

        val leftSideTable = createLeftSide()
        val rightSideTable = createRightSide()

        // Three columns sit in the first row. The left one takes a third of the panel width minus
        // a scaled 20, the separator a scaled 3, and the right column the remaining horizontal
        // space.
        add(leftSideTable).width(width / 3 - UiScale.getWidth(20f)).top().left()
        val separatorCell = add(separator).width(UiScale.getWidth(3f))
        // The separator runs almost the full dialog height, short by a scaled 40.
        separatorCell.padHorizontal(5.5f).height(BaseDialog.height - UiScale.getHeight(40f))
        add(rightSideTable).expandX().padLeft(UiScale.getWidth(15f)).top().left()

        row()
        // colspan(3) lets the credits line run beneath all three columns of the first row.
        add(creditsLabel).padTop(UiScale.getHeight(10f)).bottom().left().colspan(3)

        loginScreenButton.onEnabledClick {
            // Leaving during combat keeps the character in the world, so warn first
            if (player.combatState != CombatState.None) {
                combatDialog.setOnClose(CloseGameAction)
                combatDialog.showWithFade()
            } else {
                // Not in combat, so the connection closes at once with no prompt.
                ServerConnection.instance.client.close()
            }
        }
        email.onEnabledClick(OpenEmailAction)
        discord.onEnabledClick(OpenDiscordAction)
    }

    /**
     * Wraps a selector and its caption in one row. The button size here is in fixed units rather
     * than going through UiScale like the other sizes.
     */
    private fun getSettingRow(button: TextButton, label: String): Table {
        return Table().apply {
            add(button).height(35f).width(100f).padRight(5f)
            add(Assets.uiFactory.createLabel(label))
        }
    }

    private fun createLeftSide(): Table {
        return Table().apply {
            defaults().left().top()
            add(loginScreenButton).buttonSized().spaced().padTop(UiScale.getHeight(10f)).row()
            add(contactLabel).spaced().padTop(UiScale.getWidth(10f)).left().row()
            add(email).buttonSized().spaced().left().row()
            add(discord).buttonSized().spaced().left().row()
        }
    }

    private fun createRightSide(): Table {
        return Table().apply {
            defaults().left()
            // A nested table keeps ping and FPS side by side in a single cell of this column.
            add(Table().apply {
                add(pingLabel)
                add(fpsLabel).row()
            }).spaced().row()

            // Each selector gets its handler before its row is added, and every change goes
            // straight to GameApp.settingsRepository as it happens.
            partyInvitesSetting.setOnChange(PartyInvitesSettingHandler)
            friendInvitesSetting.setOnChange(FriendInvitesSettingHandler)
            onScreenChatSetting.setOnChange(OnScreenChatSettingHandler)
            disableDpad.setOnChange(DpadSettingHandler)

            add(getSettingRow(partyInvitesSetting, "Disable Party invites")).spaced().row()
            add(getSettingRow(friendInvitesSetting, "Disable Friend invites")).spaced().row()
            add(getSettingRow(onScreenChatSetting, "Disable on screen chat")).spaced().row()
            add(getSettingRow(disableDpad, "Disable D-pad")).spaced()
        }
    }

    /**
     * Runs after the base actor logic on every act call, so the readouts track current values.
     * Both format strings use %d, so both values must be integers or String.format throws.
     */
    override fun act(delta: Float) {
        super.act(delta)
        fpsLabel.setText(String.format(fpsFormat, Gdx.graphics.framesPerSecond))
        pingLabel.setText(String.format(pingFormat, ServerConnection.instance.client.returnTripTime))
    }

    /**
     * Passed to the combat dialog through setOnClose, so the connection still closes after the
     * warning.
     */
    private object CloseGameAction: () -> Unit {
        override fun invoke() {
            ServerConnection.instance.client.close()
        }
    }

    /**
     * Stateless singleton handler. The party and friend handlers store the chosen
     * VisibilitySetting itself.
     */
    private object PartyInvitesSettingHandler : (VisibilitySetting) -> Unit {
        override fun invoke(p1: VisibilitySetting) {
            GameApp.settingsRepository.setPartyInvites(p1)
        }
    }

    private object FriendInvitesSettingHandler : (VisibilitySetting) -> Unit {
        override fun invoke(p1: VisibilitySetting) {
            GameApp.settingsRepository.setFriendInvites(p1)
        }
    }

    private object OnScreenChatSettingHandler : (VisibilitySetting) -> Unit {
        override fun invoke(p1: VisibilitySetting) {
            // The when must list IN_COMBAT to be exhaustive, even though this selector offers only
            // OFF and ON. Both non-OFF values disable chat.
            val disableChat = when(p1) {
                VisibilitySetting.OFF -> false
                VisibilitySetting.IN_COMBAT, VisibilitySetting.ON -> true
            }
            GameApp.settingsRepository.chatDisabled = disableChat
        }
    }

    private object DpadSettingHandler : (VisibilitySetting) -> Unit {
        override fun invoke(p1: VisibilitySetting) {
            // Same mapping as the chat handler: anything but OFF disables the D-pad.
            val disableDpad = when(p1) {
                VisibilitySetting.OFF -> false
                VisibilitySetting.IN_COMBAT, VisibilitySetting.ON -> true
            }
            GameApp.settingsRepository.dpadDisabled = disableDpad
        }
    }

    /**
     * Asks the platform to open a mail link with a prefilled subject; the result depends on the
     * device's handler for that scheme.
     */
    private object OpenEmailAction: () -> Unit {
        override fun invoke() {
            Gdx.net.openURI("mailto:feedback@mail.example?subject=Heroes and Rats feedback");
        }
    }

    /**
     * Opens the community invite link through the platform's URI handler.
     */
    private object OpenDiscordAction: () -> Unit {
        override fun invoke() {
            Gdx.net.openURI("https://discord.gg/example");
        }
    }
}
