/*
 * Pop-up for a name in the chat that shows the name with Whisper, party-invite and friends buttons
 * and hides itself on any click. It must be opened through show, which records the target,
 * rebuilds the rows and positions the dialog.
 */
package app.chat.ui

import app.core2.AppContext
import app.core.onClick
import app.core.padAll
import app.core.padVertical
import app.ui.ActionButton
import app.ui.BaseDialog
import app.ui.UiFactory

class WhisperMenu : BaseDialog({}) {

    val nameLabel = AppContext.uiResources.createLabel("", UiFactory.LabelType.BIG)

    val whisperButton =
        AppContext.uiResources.createTextButton("Whisper")

    val partyButton = ActionButton("Invite to party")

    val friendsButton = ActionButton("Add to friends")

    // Holds the source identity passed to show, not the name on the label.
    var targetName: String? = null
        private set

    // This first layout shows all four rows; each show rebuilds it.
    init {
        background = AppContext.uiResources.checkboxUpDrawable

        add(nameLabel).padAll().row()
        add(whisperButton).padVertical().padAll().row()
        add(partyButton).padVertical().padAll().row()
        add(friendsButton).padVertical().padAll()

        // A click anywhere on the menu hides it.
        onClick { hide() }
    }

    // Rebuilt on every show so that hidden buttons leave no gap; only the children go, so the
    // listener that hides the menu stays.
    private fun rebuildLayout(hideParty: Boolean, hideFriends: Boolean) {
        clearChildren()

        add(nameLabel).padAll().row()
        add(whisperButton).padVertical().padAll().row()
        if (!hideParty) { add(partyButton).padVertical().padAll().row() }
        if (!hideFriends) { add(friendsButton).padVertical().padAll() }
    }

    fun show(
        x: Float,
        y: Float,
        name: String,
        hideParty: Boolean,
        hideFriends: Boolean,
        sourceIdentity: String?,
    ) {
        // The action buttons are reset only when the menu opens for a different identity, so
        // reopening on the same one keeps their state.
        if (targetName != sourceIdentity) {
            partyButton.reset()
            friendsButton.reset()
        }

        targetName = sourceIdentity
        nameLabel.setText(name)
        rebuildLayout(hideParty, hideFriends)
        showAt(x, y)
    }
}
