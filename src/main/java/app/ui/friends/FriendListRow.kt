/*
 * Shows one friend as a scene2d table row: a name and status column on the left, then invite,
 * whisper and remove buttons. The constructor lays out the widgets once and then calls bind, which
 * can be called again later to show a different item in the same row. Each bind replaces the click
 * listeners, so every handler closes over the newest item. The offline field is shared by bind,
 * the click handlers and setPartyState, and setPartyState changes only whether the invite button
 * is enabled.
 */
package app.ui.friends

import app.core.clearAndFocus
import app.core.fadeInActor
import app.core.onEnabledClick
import app.core.padAll
import app.core.sizeButtonCell
import app.core2.AppContext
import app.core2.WorldScreen
import app.network.ServerConnection
import app.ui.ActionButton
import app.ui.UiFactory
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.friend_list.FriendListItem

class FriendListRow(
    item: FriendListItem,
    inParty: Boolean,
    private val confirmRemoveFriendDialog: RemoveFriendDialog
) : Table() {

    private var currentItem: FriendListItem? = null

    val item: FriendListItem?
        get() = currentItem

    private val nameLabel =
        AppContext.uiFactory.createLabel(
            "",
            UiFactory.LabelType.BIG
        )

    private val statusLabel =
        AppContext.uiFactory.createLabel("Online/Offline?")

    private val removeButton =
        AppContext.uiFactory.createTextButton("X", UiFactory.ButtonType.RED)

    private val inviteButton =
        ActionButton("Invite to Party")

    private val whisperButton =
        AppContext.uiFactory.createTextButton("Whisper")

    /**
     * Starts from the constructor item, and bind sets it again each time it runs; the handlers
     * read it when clicked.
     */
    private var offline = !item.online

    init {
        val left =
            Table().apply {
                add(nameLabel).growX().left()
                row()
                add(statusLabel).growX().left()
            }

        add(left).growX()

        add(inviteButton).sizeButtonCell(120f).padAll()
        add(whisperButton).sizeButtonCell(120f).padAll()
        add(removeButton).sizeButtonCell(50f).padAll()

        bind(item, inParty)
    }

    private fun statusFor(item: FriendListItem): Pair<String, Color> {
        return (if (item.online) "Online" else "Offline") to
            if (item.online) {
                AppContext.uiFactory.lightGreenColor
            } else {
                AppContext.uiFactory.redColor
            }
    }

    fun bind(item: FriendListItem, inParty: Boolean) {

        // Resets the invite button only when the row switches to a different character. The first
        // bind and a rebind of the same character keep its state.
        if (currentItem != null &&
            item.characterDatabaseId != currentItem?.characterDatabaseId
        ) {
            inviteButton.resetState()
        }

        currentItem = item
        offline = !item.online

        // For example, label "Bob" and character "Rogue" online gives "Bob (Rogue)"; offline, it
        // gives just "Bob".
        val name =
            if (item.characterName != item.label && item.online) {
                item.label + " (" + item.characterName + ")"
            } else {
                item.label
            }

        nameLabel.setText(name)

        val status = statusFor(item)
        statusLabel.setText(status.first)
        statusLabel.setColor(status.second)

        // Clears the old listeners first so that repeated binds don't stack handlers for earlier
        // items.
        removeButton.clearListeners()
        whisperButton.clearListeners()
        inviteButton.clearListeners()

        removeButton.onEnabledClick {
            confirmRemoveFriendDialog.showFor(name, item.accountDatabaseId)
        }

        whisperButton.onEnabledClick {
            // Checks the offline flag when clicked, as well as through the disabled state set
            // below.
            if (!offline) {
                WorldScreen.interfacePresenter.chatLog.startWhisper(
                    item.characterName
                )
                WorldScreen.interfacePresenter.chatLog.fadeInActor()
            }
        }

        inviteButton.setOnInvite {
            if (!offline) {
                ServerConnection.instance.inviteToParty(
                    item.characterDatabaseId
                )
            }
        }

        whisperButton.isDisabled = offline
        // Invite is available only when the friend is online and the player is not in a party.
        inviteButton.isDisabled = inParty || offline
    }

    fun setPartyState(inParty: Boolean) {

        // Leaving a party resets the invite button; joining one only disables it.
        if (!inParty) {
            inviteButton.resetState()
        }

        inviteButton.isDisabled = inParty || offline
    }
}
