/*
 * Full-screen chat overlay with a message panel and the channel list side by side above a text
 * input. Typed text goes to the server on the active channel, or on SAY when none is set. Incoming
 * and local messages pass through addMessage, which stores them in the panel, opens a tab for each
 * whisper partner and flags the tabs of other channels. Picking a tab or a name in the panel sets
 * the active channel and refilters the panel, and a keyboard-size callback fits the window to the
 * visible area.
 */
package app.chat.ui

import app.core2.AppContext
import app.core.GameApp
import app.core.fadeOutAndHide
import app.core.onEnabledClick
import app.core.padAll
import app.core.padOuter
import app.core.sizeButtonCell
import app.di.Injectable
import app.di.injectLazyMerge
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Input
import com.badlogic.gdx.math.Vector3
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.chat.ChatChannel
import com.obdafen.pionline.common.packets.PacketChatMessage
import com.obdafen.pionline.common.utils.logging.logDebug
import app.character.render.GameSession
import app.network.ServerConnection
import ui.chat.ChatInputBox

class ChatWindow(stage: Stage) : Table(), Injectable {

    /**
     * Null while the say chip is selected; setActiveChannel sets this field and activeTarget
     * together.
     */
    private var activeChannel: ChatChannel? = null
    private var activeTarget: String? = null
    private val user by injectLazyMerge(GameSession::class)

    private val textInput = ChatInputBox(stage, false)
    private val filterableMessages = ChatPanel(stage) { startWhisper(it) }
    private val channelList = ChannelListPane(
        channelSelected = { channel, name -> setActiveChannel(channel, name) },
    )

    init {
        touchable = Touchable.enabled
        background = AppContext.uiResources.playerStatusBgDrawable
        width = stage.width
        height = stage.height
        isVisible = false

        channelList.closeButton.onEnabledClick {
            fadeOutAndHide()
            textInput.hide()
            filterableMessages.hidePlayerMenu()
        }

        // Taps on the window's empty parts stay here instead of reaching the map behind it.
        addListener(object : InputListener() {
            override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int) = true
        })

        textInput.addInputListener(object : Input.TextInputListener {

            override fun input(text: String?) {
                text?.let {
                    logDebug("init", "Sending: $it, channel: $activeChannel")
                    // With no active channel the text is sent on SAY; activeTarget is null on
                    // every tab except whisper tabs.
                    ServerConnection.instance().sendChatMessage(
                        text = it,
                        channel = activeChannel ?: ChatChannel.SAY,
                        channelName = activeTarget,
                    )
                }
            }

            override fun canceled() {
                // Goes through the overridden setVisible, so cancelling also drops keyboard focus.
                isVisible = false
            }
        })

        GameApp.view.addKeyboardListener { w, h ->
            onScreenResized(stage, w, h)
        }

        add(filterableMessages).top().left().growX().expandY().padOuter()
        add(channelList).top().left().width(220f).expandY().padOuter()
        row()
        add(textInput.textField).expandX().padAll().sizeButtonCell(950f).colspan(2).bottom()
    }

    private fun onScreenResized(
        stage: Stage,
        w: Float,
        h: Float,
    ) {
        logDebug("init", "Visible screen dimensions updated w:$w h:$h")
        // The resize is posted to the application thread's queue and runs there, not inside the
        // keyboard callback.
        Gdx.app.postRunnable {
            resizeToScreen(stage, w, h)
        }
    }

    private fun resizeToScreen(stage: Stage, w: Float, h: Float) {
        // Converts the visible area's top edge into stage units. With a 2000-pixel screen mapped
        // 1:1 onto the stage and h = 1200, screen y 800 unprojects to about 1200, so the window
        // gets height 1200 and y 800 and sits above the keyboard.
        val unprojectedVec =
            stage.camera.unproject(
                Vector3(
                    w,
                    Gdx.graphics.height.toFloat() - h,
                    0f,
                )
            )

        y = (stage.height - unprojectedVec.y)
        height = unprojectedVec.y

        // Lays out the new size at once so refreshScroll works on current bounds.
        invalidateHierarchy()
        validate()

        refreshScroll()
    }

    private fun addMessage(
        channel: ChatChannel,
        message: String,
        authorName: String = "",
        databaseId: String = "",
        targetName: String = "",
    ) {
        filterableMessages.addMessage(authorName, message, channel, databaseId, targetName)
        if (channel == ChatChannel.WHISPER) {
            // The whisper tab is named after the other participant.
            val targetName =
                if (targetName == user.creature.name) authorName else targetName
            // select is false so an arriving whisper does not switch the active tab.
            channelList.addChannel(channel, targetName, false)
        }

        if (activeChannel != channel) {
            channelList.refreshChannel(channel)
        }

        refreshScroll()
    }

    fun addLocalMessage(
        message: String,
        channel: ChatChannel,
    ) = addMessage(
        channel = channel,
        message = message,
    )

    fun onChatMessage(packet: PacketChatMessage) {
        with(packet) {
            addMessage(
                channel = channel,
                message = message,
                authorName = authorName,
                databaseId = databaseId,
                targetName = targetName.orEmpty(),
            )
        }
    }

    /**
     * Lays the panel out first so its sizes are current before it scrolls to the origin of its
     * content.
     */
    private fun refreshScroll() {
        filterableMessages.layout()
        filterableMessages.scrollTo(0f, 0f, 0f, 0f)
    }

    private fun setActiveChannel(
        channel: ChatChannel?,
        name: String?,
    ) {
        logDebug("setChannel", "Setting to $channel $name")
        activeChannel = channel
        activeTarget = name

        filterableMessages.filterMessages(channel, name)
        refreshScroll()
    }

    fun startWhisper(name: String) {
        // addChannel ignores a partner that already has a tab, so the active channel is also set
        // here directly.
        channelList.addChannel(ChatChannel.WHISPER, name, true)
        setActiveChannel(ChatChannel.WHISPER, name)
    }

    /**
     * Showing brings the window above its siblings and rescrolls; hiding clears the stage's
     * keyboard and scroll focus, and stage is null when the window is not on a stage.
     */
    override fun setVisible(visible: Boolean) {
        if (visible) {
            toFront()
            refreshScroll()
        } else {
            stage?.unfocusAll()
        }
        super.setVisible(visible)
    }
}
