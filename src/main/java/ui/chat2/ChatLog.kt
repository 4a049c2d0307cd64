package ui.chat2

import app.core2.LoadingScreen
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.utils.Pool
import com.obdafen.pionline.common.chat.ChatChannel

class ChatLog: Table() {
    private val maxRows = 5
    private val messages = ArrayList<FadingMessageLabel>()
    init {
        background = LoadingScreen.uiResources.chatBackground()
    }
    private fun fadeOldestMessage() {
        for (label in messages) {
            if (!label.isFading()) {
                label.startFade()
                break
            }
        }
    }
    fun addMessage(message: String, channel: ChatChannel) {
        val label = messagePool.obtain()
        // Called before colouring because showMessage resets the colour to white; unlisted
        // channels stay white.
        label.showMessage(message)
        when (channel) {
            ChatChannel.GLOBAL, ChatChannel.PORTUGUESE, ChatChannel.POLISH -> label.setColor(LoadingScreen.uiResources.chatColor())
            ChatChannel.SYSTEM -> label.setColor(LoadingScreen.uiResources.systemColor())
            ChatChannel.PARTY -> label.setColor(LoadingScreen.uiResources.partyColor())
            ChatChannel.WHISPER -> label.setColor(LoadingScreen.uiResources.whisperColor())
            else -> {}
        }
        add(label).left().width(300f).bottom().row()
        messages.add(label)
        // Each message added beyond five rows starts fading one more label: the oldest one not
        // already fading.
        if (cells.size > maxRows) fadeOldestMessage()
    }
    fun removeFadedMessages() {
        val iterator = messages.iterator()
        while (iterator.hasNext()) {
            val label = iterator.next()
            // Only labels that finished fading are removed; labels never faded stay.
            if (!label.isFadeIncomplete()) {
                // The cell is looked up first: removing the label clears the cell's actor.
                val cell = getCell(label)
                label.remove()
                iterator.remove()
                // Freed only after leaving the table and list, so a reused label is never shown
                // twice.
                messagePool.free(label)
                cells.removeValue(cell, true)
                // The other cells still name the cell above them by its old index, which fails the
                // next layout; the rows are laid out afresh from the remaining labels.
                clearChildren()
                messages.forEach { add(it).left().width(300f).bottom().row() }
                invalidate()
            }
        }
    }
    fun refresh() = removeFadedMessages()
    // Reuses message labels instead of allocating one per chat line
    class MessagePool : Pool<FadingMessageLabel>() {
        override fun newObject(): FadingMessageLabel {
            return FadingMessageLabel()
        }
    }
    private val messagePool = MessagePool()
}
