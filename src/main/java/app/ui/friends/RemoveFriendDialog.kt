/*
 * Provides one shared confirm/cancel dialog that asks before a friend is removed and sends the
 * removal for the stored account id on confirm. buildContent must run once before use to place the
 * wrapped, centred label. showFor then sets the id and text, repacks and fades the dialog in.
 */
package app.ui.friends

import app.core.padVertical
import app.core.showWithFade
import app.core2.LoadingScreen
import app.hud.ConfirmCancelDialog
import app.network.ServerConnection
import com.badlogic.gdx.utils.Align

class RemoveFriendDialog : ConfirmCancelDialog("Remove friend") {
    private val infoLabel = LoadingScreen.uiResources.createLabel("?")
    /**
     * Stays -1 until showFor stores a real account id.
     */
    private var friendId = -1


    fun buildContent() {
        contentTable.add(infoLabel).width(contentTable.width).padVertical().row()
        infoLabel.setWrap(true)
        infoLabel.setAlignment(Align.center)
    }

    override fun onConfirm() {
        // The removal request is sent before the base class handles confirmation.
        ServerConnection.instance.sendRemoveFriend(friendId)
        super.onConfirm()
    }

    fun showFor(friendName: String?, accountDatabaseId: Int?) {
        // A null name or id throws IllegalStateException through error, so the dialog is never
        // shown half-filled.
        if (friendName == null || accountDatabaseId == null) {
            error("Unable to show dialog with null name or characterDatabaseId. name:$friendName characterDatabaseId:$accountDatabaseId")
        }
        friendId = accountDatabaseId
        infoLabel.setText("Are you sure you want to remove $friendName from friends?")
        infoLabel.pack()
        pack()
        showWithFade()
    }
}
