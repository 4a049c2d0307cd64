package app.chat.ui

import app.character.render.GameSession
import app.core.GameApp
import app.core.onClickPosition
import app.core.onEnabledClick
import app.core.padHorizontal
import app.core.padVertical
import app.core2.LoadingScreen
import app.core2.WorldScreen
import app.network.ServerConnection
import app.party.PartyManager
import app.ui.UiFactory
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.chat.ChatChannel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Scrollable chat log; receives messages via [addMessage] and filters them by channel via [filterMessages]. */
class ChatPanel(
    stage: Stage,
    private val content: Table = Table(),
    private val startWhisper: (String) -> Unit,
) : ScrollPane(content), KoinComponent {
    private var channelFilter: ChatChannel? = null
    private var whisperTarget: String? = null

    private val messagePool = ChatMessagePool()
    private val messages = mutableListOf<ChatMessageLabel>()
    private val session: GameSession by inject()
    private val partyManager: PartyManager by inject()

    /** Appends a chat line and wires player-name clicks to the whisper popup menu. */
    fun addMessage(author: String, message: String, chatChannel: ChatChannel, databaseId: String?, targetName: String) {
        val chatMessage = messagePool.obtain()
        chatMessage.updateMessage(author, message, chatChannel, targetName)

        // Messages outside the active filter are still stored below, so they reappear when the
        // filter changes. SYSTEM messages always pass the filter.
        if(matchesFilter(chatMessage)) {
            appendMessage(chatMessage)
        }

        // Every message is kept here whatever the filter, and filterMessages rebuilds the log from
        // this list.
        messages += chatMessage

        // Clicking a player-authored message opens the player interaction menu
        chatMessage.onClickPosition { x, y ->
            if(chatChannel != ChatChannel.SYSTEM && chatChannel != ChatChannel.COMMAND && author != session.player.name) {
                val hasPartyInvite = partyManager.hasMemberNamed(author)
                val hasFriend = WorldScreen.interfacePresenter.inventory.friendListPanel.hasFriend(databaseId ?: "")
                playerMenu.show(x, y, author, hasPartyInvite, hasFriend, databaseId)
            }
        }
    }

    /**
     * Rebuilds the log for [channel]; with no channel everything except the Polish and Portuguese channels is shown.
     * Whispers between the player and [otherName] and system messages are always shown.
     */
    fun filterMessages(channel: ChatChannel?, otherName: String?) {
        channelFilter = channel
        whisperTarget = otherName
        // The log is rebuilt from scratch in arrival order, so nothing stays on screen from the
        // previous filter.
        content.clear()
        for(msg in messages) {
            if (matchesFilter(msg)) {
                appendMessage(msg)
            }
        }
    }

    /**
     * Property initializers run in declaration order, so this must stay above the init block that
     * adds it to the stage.
     */
    private val playerMenu = WhisperMenu().apply {
        isVisible = false
    }
    init {
        setOverscroll(false, true)

        // The menu is added to the stage rather than to the scrolling content, so it sits outside
        // the log.
        stage.addActor(playerMenu)

        // Wire up party invite button
        playerMenu.partyButton.onClick {
            // A null target sends an empty name.
            ServerConnection.instance.inviteToParty(playerMenu.targetName ?: "")
        }

        // Wire up friend request button
        playerMenu.friendsButton.onClick {
            ServerConnection.instance.sendFriendRequest(null, playerMenu.targetName ?: "")
        }

        // Wire up whisper button
        playerMenu.whisperButton.onEnabledClick {
            if(playerMenu.targetName != null) {
                // The whisper target is taken from the label text, not from targetName.
                startWhisper(playerMenu.nameLabel.text.toString())
            }
        }

    }

    fun hidePlayerMenu() = playerMenu.hide()

    /** Whether [msg] passes the filter that [filterMessages] set; new messages are checked the same way. */
    private fun matchesFilter(msg: ChatMessageLabel): Boolean {
        // With no channel selected, every channel except POLISH and PORTUGUESE is shown.
        val newChannel = channelFilter == null && msg.channel != ChatChannel.POLISH && msg.channel != ChatChannel.PORTUGUESE
        // When the selected channel is WHISPER, this check is false, so whispers appear only
        // through the name checks below.
        val whisper = msg.channel == channelFilter && channelFilter != ChatChannel.WHISPER
        val pmYou = msg.channel == ChatChannel.WHISPER && msg.playername == whisperTarget && msg.author == session.player.name
        // This check does not look at the channel, only at the author and target names.
        val pmUs = msg.playername == session.player.name && msg.author == whisperTarget
        return newChannel || whisper || pmYou || pmUs || msg.channel == ChatChannel.SYSTEM
    }

    /** Adds [chatMessage] to the scroll content with consistent spacing. */
    private fun appendMessage(chatMessage: ChatMessageLabel) {
        content.add(chatMessage)
            .left()
            .padHorizontal(2f).padVertical(5f).growX().row()
        // Relayout so the scroll pane picks up the new row's size.
        layout()
    }

    /** Single chat line label; [updateMessage] sets color by channel and stores the player name for popup context. */
    class ChatMessageLabel : Label("", LoadingScreen.uiResources.skin, UiFactory.LabelType.BIG.styleName) {
        /**
         * These defaults hold until the first updateMessage call.
         */
        var channel = ChatChannel.SAY; private set
        var playername = ""; private set
        var author = ""; private set

        init {
            // The font is 1.5 times the shared UI scale.
            setFontScale(LoadingScreen.uiResources.fontScale * 1.5f)
            setWrap(true)
        }

        private fun setMessageColor(color: Color) {
            setColor(color)
        }

        /** Resets this reusable label with new message data and a channel-appropriate color. */
        fun updateMessage(author: String, message: String, channel: ChatChannel, targetName: String) {
            this.channel = channel
            this.playername = targetName
            this.author = author
            // For example, author "Ann" and message "hi" give "[<channel name>]Ann: hi", with no
            // space after the bracket.
            setText("[" + GameApp.dictionary.getChannelName(channel) + "]" + author + ": " +message)
            // Unlisted channels keep the label's current color, which may be a previous message's
            // color on a reused pooled label.
            when(channel) {
                ChatChannel.SAY -> setMessageColor(LoadingScreen.uiResources.whiteColor)
                ChatChannel.COMMAND, ChatChannel.SYSTEM -> setMessageColor(LoadingScreen.uiResources.blueColor)
                ChatChannel.GLOBAL, ChatChannel.PORTUGUESE, ChatChannel.POLISH -> setMessageColor(LoadingScreen.uiResources.orangeColor)
                ChatChannel.PARTY -> setMessageColor(LoadingScreen.uiResources.greenColor)
                ChatChannel.WHISPER -> setMessageColor(LoadingScreen.uiResources.purpleColor)
                else -> return
            }
        }

    }
}
