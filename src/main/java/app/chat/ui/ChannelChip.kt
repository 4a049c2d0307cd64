/*
 * Chat tab widget: a name button that reports its channel through selected, plus an X delete
 * button when removable. The button's goldenrod image is hidden at first and again on each click;
 * showImage makes it visible, and ChannelListPane uses it to flag channels that received new
 * messages.
 */
package app.chat.ui

import app.core2.AppContext
import app.core.GameApp
import app.core.onEnabledClick
import app.core.padAll
import app.core.sizeButtonCell
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.chat.ChatChannel

class ChannelChip(
    val channel: ChatChannel?,
    val targetName: String? = null,
    removable: Boolean,
    selected: (ChatChannel?) -> Unit,
    deleteClicked: () -> Unit = {},
) : Table() {

    companion object

    // Whisper chips show the partner's name, all others the channel's display name.
    private val resolvedName =
        if (targetName != null && channel == ChatChannel.WHISPER) {
            targetName
        } else {
            GameApp.dictionary.channelName(channel)
        }

    val nameButton = ImageTextButton(resolvedName, AppContext.uiResources.skin, "chatChannel")

    private val deleteButton =
        AppContext.uiResources.createTextButton("X")

    init {
        nameButton.image.isVisible = false
        nameButton.image.color = Color.GOLDENROD

        // Removable chips shrink to 150 so the name, the 50-wide X and its 5 padding share the
        // row, while fixed chips get the full 195.
        val buttonWidth = if (removable) 150f else 195f
        add(nameButton).sizeButtonCell(buttonWidth).padAll()
        if (removable) {
            add(deleteButton)
                .width(50f)
                .height(50f)
                .padRight(5f)
            deleteButton.onEnabledClick(deleteClicked)
        }

        // Selecting a chip clears its marker, so a channel stays flagged only until it is opened.
        nameButton.onEnabledClick {
            selected(channel)
            hideImage()
        }
    }

    private fun hideImage() {
        nameButton.image.isVisible = false
    }

    fun showImage() {
        nameButton.image.isVisible = true
    }
}
