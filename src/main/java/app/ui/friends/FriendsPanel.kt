/*
 * Keeps a scrollable table of friend rows in step with server friend-list packets and with party
 * membership changes from PartyManager. The `friends` list and the `FriendListRow` actors in
 * `contentTable` are parallel state that every method must keep matched. addOrUpdateFriend matches
 * entries by account id and setFriendOnline by character id. sortEntries rebuilds the table from
 * the rows whose item is still in the list, and updateSummary recounts online friends. setFriends
 * loads a whole list, while handleUpdate applies one change and may pop up a timed friend-request
 * dialog.
 */
package app.ui.friends

import app.character.render.GameSession
import app.core.GameApp
import app.core.addActorCentered
import app.core.showWithFade
import app.hud.ConfirmationDialog
import app.hud2.BasePanel
import app.network.ServerConnection
import app.party.PartyManager
import app.ui.settings.VisibilitySetting
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.CombatState
import com.obdafen.pionline.common.friend_list.FriendListActionType
import com.obdafen.pionline.common.friend_list.FriendListItem
import com.obdafen.pionline.common.friend_list.FriendListPacket
import com.obdafen.pionline.common.friend_list.FriendListUpdatedPacket
import com.obdafen.pionline.common.utils.logging.logDebug
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FriendsPanel(stage: Stage, player: GameSession, content: Table = Table()) : BasePanel(), KoinComponent {

    private val player = player
    private val gameStage = stage
    private val contentTable = content
    /**
     * Resolved lazily through Koin; the first access is the addListener call in init, so
     * PartyManager must be registered before the panel is built.
     */
    private val windowLazy = inject<PartyManager>()
    private val socialWindow get() = windowLazy.value
    private val friends = mutableListOf<FriendListItem>()
    private val removeDialog = RemoveFriendDialog()
    private val summaryBar = FriendsHeader()
    private var maxFriends: Int = 0

    init {
        this.stage = stage
        add(summaryBar).growX().row()
        add(ScrollPane(content)).growX().expandY().top()

        // A single hidden dialog is added to the stage once and handed to every row, so all rows
        // share it.
        stage.addActorCentered(removeDialog, true)
        removeDialog.buildContent()
        removeDialog.isVisible=false
        socialWindow.addListener { change ->
            when (change) {
                is PartyManager.MemberChange.MemberAdded -> setFriendOnline(true, change.member.databaseId)
                is PartyManager.MemberChange.MemberRemoved ->
                    if (change.member.databaseId == player.creature.databaseId) {
                        // When the member who left is the local player, every friend row is marked
                        // as not in the party, since the whole party is gone from this player's
                        // view.
                        friends.forEach { setFriendOnline(false, it.characterDatabaseId) }
                    } else {
                        setFriendOnline(false, change.member.databaseId)
                    }

                is PartyManager.MemberChange.InvitationReceived -> {}
            }
        }
    }

    private fun addOrUpdateFriend(item: FriendListItem) {
        // The party membership check supplies the row's inParty flag at creation or rebind time,
        // not the item's own online field.
        val online = socialWindow.hasMemberWithId(item.characterDatabaseId)
        // check if friend already in list -> if yes -> update existing row
        friends.firstOrNull { it.accountDatabaseId == item.accountDatabaseId }?.let { existing ->
            contentTable.cells.firstOrNull {
                (it.actor as? FriendListRow)?.item?.accountDatabaseId == item.accountDatabaseId
            }?.let {
                (it.actor as FriendListRow).bind(item = item, inParty = online)
            }
            // The updated item replaces the stored one by account id and goes to the end of the
            // list; list order is irrelevant because the on-screen order comes from sortEntries.
            friends.remove(existing)
            friends.add(item)
        } ?: run {
            // friend does not exist in the list -> add new row
            friends.add(item)
            val row = FriendListRow(item = item, inParty = online, confirmRemoveFriendDialog = removeDialog)
            contentTable.add(row).growX().row()
        }
    }

    private fun setFriendOnline(online: Boolean, databaseId: String) {
        // Unlike addOrUpdateFriend, this looks up by character id, because party events carry
        // character ids; an id with no friend entry is ignored.
        friends.firstOrNull { it.characterDatabaseId == databaseId }?.let { _ ->
            contentTable.cells.firstOrNull {
                (it.actor as? FriendListRow)?.item?.characterDatabaseId == databaseId
            }?.let {
                (it.actor as FriendListRow).setPartyState(inParty = online)
            }
        }
    }

    private fun removeFriend(item: FriendListItem) {
        val existing = friends.firstOrNull { it.accountDatabaseId == item.accountDatabaseId }
        logDebug("removeFriend", "item: $item\n ${friends}")
        // The row is not removed here; sortEntries drops it because its item is no longer in
        // `friends`.
        friends.remove(existing)
        sortEntries()
    }

    private fun showFriendRequest(packet: FriendListUpdatedPacket) {
        // The request stays on screen for up to 10 seconds, and accepting sends addFriend with the
        // requesting item.
        val dialog = ConfirmationDialog("${packet.item.characterName} wants to be your friend.", timeout = 10f) {
            //on accept
            ServerConnection.instance.addFriend(packet.item)
        }
        dialog.layoutTimerBar()
        gameStage.addActorCentered(dialog, true)
        dialog.showWithFade()
    }


    private fun sortEntries() {
        val rows = contentTable.cells.map { cell -> cell.actor }
        // All cells are cleared and only rows whose item is still in `friends` are re-added, which
        // is how removed friends leave the table. Every actor in contentTable must be a
        // FriendListRow or the cast throws.
        contentTable.clearChildren()

        val existing = rows.filter {
            friends.contains((it as FriendListRow).item)
        }

        // Online rows get priority 2 and offline rows 0, compared in reverse, and sortedWith is
        // stable. For example, rows A offline, B online, C offline become B, A, C.
        val sorted = existing.sortedWith { row1, row2 ->
            val p1 = (row1 as FriendListRow).item?.let { it.online.valueIfOnline(2) } // priority for row1
            val p2 = (row2 as FriendListRow).item?.let { it.online.valueIfOnline(2) } // priority for row2
            // reverse order: bigger priority comes first
            compareValues(p2, p1)
        }

        for (row in sorted) {
            contentTable.add(row).fillX().expandX().row()
        }
    }

    private fun Boolean.valueIfOnline(changeTo: Int): Int {
        return if (this) changeTo else 0
    }

    private fun updateSummary() {
        val onlineCount = friends.count { it.online }
        summaryBar.updateCounts(onlineCount, friends.size, maxFriends)
    }

    fun hasFriend(databaseId: String): Boolean {
        return friends.any { it.characterDatabaseId == databaseId }
    }

    fun setFriends(element: FriendListPacket) {
        maxFriends = element.maxFriends
        element.items.forEach { addOrUpdateFriend(it) }
        // Rows added by addOrUpdateFriend are only appended, so sorting after the batch puts
        // online friends first.
        sortEntries()
        updateSummary()
    }

    fun handleUpdate(packet: FriendListUpdatedPacket) {
        when (packet.actionType) {
            FriendListActionType.REMOVED -> removeFriend(packet.item)
            FriendListActionType.ADDED -> addOrUpdateFriend(packet.item)
            FriendListActionType.UPDATED -> {
                // An update for an account that is not already listed is dropped rather than
                // added.
                friends.firstOrNull { it.accountDatabaseId == packet.item.accountDatabaseId }
                    ?.let { addOrUpdateFriend(packet.item) }
            }

            // The setting values are used as they stand: OFF shows the request, IN_COMBAT shows it
            // only while the player's combat state is None, and any other value drops it silently.
            FriendListActionType.REQUESTED -> when (GameApp.settingsRepository.friendInvites) {
                VisibilitySetting.OFF -> showFriendRequest(packet)
                VisibilitySetting.IN_COMBAT -> if (player.combatState == CombatState.None) {
                    showFriendRequest(packet)
                }
                else -> {}
            }

            else -> {}
        }
        // The summary is recomputed after every packet, including ones that changed nothing.
        updateSummary()
    }
}
