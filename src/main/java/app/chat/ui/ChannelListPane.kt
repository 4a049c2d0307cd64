/*
 * Scrollable column of chat tabs under a close button: five fixed chips (say, which has a null
 * channel, then global, polish, portuguese and party) plus whisper chips added at run time. Every
 * chip's name button joins one ButtonGroup so that one tab is checked at a time, and any change to
 * the chips rebuilds the whole column in list order. Selections go out through channelSelected as
 * (channel, partner name), with the name null for fixed chips.
 */
package app.chat.ui

import app.core2.AppContext
import app.core.padAll
import app.core.sizeButtonCell
import app.ui.UiFactory
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.obdafen.pionline.common.chat.ChatChannel
import app.core.GameApp

class ChannelListPane(
    val channelSelected: (ChatChannel?, String?) -> Unit,
    private val content: Table = Table(),
) : ScrollPane(content) {

    val closeButton: TextButton =
        AppContext.uiResources.createTextButton("Close Chat", UiFactory.ButtonType.RED)

    private val sayChip = ChannelChip(
        channel = null,
        removable = false,
        selected = { channelSelected(it, null) },
    )

    private val partyChip = ChannelChip(
        channel = ChatChannel.PARTY,
        removable = false,
        selected = { channelSelected(it, null) },
    )

    private val globalChip = ChannelChip(
        channel = ChatChannel.GLOBAL,
        removable = false,
        selected = { channelSelected(it, null) },
    )

    private val polishChip = ChannelChip(
        channel = ChatChannel.POLISH,
        removable = false,
        selected = { channelSelected(it, null) },
    )

    private val portugueseChip = ChannelChip(
        channel = ChatChannel.PORTUGUESE,
        removable = false,
        selected = { channelSelected(it, null) },
    )

    /**
     * Display order of the tabs; new chips go at the end.
     */
    private val chips = mutableListOf<ChannelChip>()
    private val chipGroup = ButtonGroup<ImageTextButton>()

    init {
        setOverscroll(false, false)

        addChip(sayChip)
        addChip(globalChip)
        addChip(polishChip)
        addChip(portugueseChip)
        addChip(partyChip)

        // Checks the button whose text equals the say chip's label, so say starts selected.
        chipGroup.setChecked(GameApp.dictionary.channelName(null))
        chipGroup.setMaxCheckCount(1)
    }

    private fun addChip(chip: ChannelChip) {
        chips.add(chip)
        chipGroup.add(chip.nameButton)
        rebuild()
    }

    private fun rebuild() {
        content.clear()

        content.add(closeButton).sizeButtonCell(195f).padAll().row()

        chips.forEach { chip ->
            content.add(chip).row()
        }
    }

    private fun removeChip(chip: ChannelChip) {
        chips.remove(chip)
        chipGroup.remove(chip.nameButton)
        rebuild()
    }

    private fun removeCustomChannel(channel: ChatChannel, name: String) {
        val custom = chips.first { it.channel == channel && it.targetName == name }
        removeChip(custom)

        // After any tab is deleted the say chip is checked and the window is switched to (null,
        // null), even if the deleted tab was not the active one.
        sayChip.nameButton.isChecked = true
        channelSelected(null, null)
    }

    fun addChannel(
        channel: ChatChannel,
        name: String,
        select: Boolean,
    ) {
        // Channel and name together identify a chip, so a second whisper with the same partner
        // adds no tab; an existing chip is left unchanged even when select is true.
        val existing = chips.find {
            it.channel == channel && it.targetName == name
        }

        if (existing == null) {
            val newChip = ChannelChip(
                channel = channel,
                targetName = name,
                removable = true,
                selected = { selectedChannel ->
                    channelSelected(selectedChannel, name)
                },
                deleteClicked = { removeCustomChannel(channel, name) },
            )

            addChip(newChip)

            if (select) {
                newChip.nameButton.isChecked = true
                channelSelected(channel, name)
            }
        }
    }

    fun refreshChannel(channel: ChatChannel) {
        // Matches on channel alone, so for whispers the first whisper chip in the list is flagged,
        // whoever its partner is.
        chips.find { it.channel == channel }?.showImage()
    }
}
