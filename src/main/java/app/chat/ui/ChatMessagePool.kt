package app.chat.ui

import app.chat.ui.ChatPanel.ChatMessageLabel
import com.badlogic.gdx.utils.Pool

/** libGDX object pool that recycles [ChatPanel.ChatMessageLabel] instances to avoid per-message allocation. */
class ChatMessagePool : Pool<ChatMessageLabel>(0) {
    /**
     * obtain calls this only when no freed label is available to reuse.
     */
    override fun newObject(): ChatMessageLabel {
        return ChatMessageLabel()
    }
}
