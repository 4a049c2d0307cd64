/*
 * Tests Alice's party, friend, player-details, leaderboard and server-message features by driving
 * the client's UI and checking what reaches the other players' connections, or what the HUD shows
 * after they act. The companion starts the server, the game and Alice, and opens Bobby's
 * connection once for the whole class. Its helpers find the party panel and cards, open a player's
 * details and switch menu tabs. All tests share this client and Bobby, so they leave the party and
 * settings as they found them. Before an action whose packet it awaits, a test clears Bobby. UI is
 * read only inside onRender, and changes driven by the server are awaited with waitUntil.
 */
package app.people

import app.chat.ui.WhisperMenu
import app.core.GameApp
import app.hud.CombatHud
import app.hud.LeaderboardView
import app.hud.PartyMemberCard
import app.hud.PartyPanel
import app.widgets.ProgressBar2
import app.ui.friends.FriendsPanel
import app.ui.settings.VisibilitySetting
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.obdafen.pionline.common.chat.ChatChannel
import com.obdafen.pionline.common.friend_list.FriendListActionType
import com.obdafen.pionline.common.friend_list.FriendListUpdatedPacket
import com.obdafen.pionline.common.packets.OperationType
import com.obdafen.pionline.common.packets.PacketChatMessage
import com.obdafen.pionline.common.packets.PacketPositionChanged
import com.obdafen.pionline.common.packets.PartyOperation
import game_data.position.ServerPosition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import standin.server.StandInServer
import standin.server.setHealth
import standin.server.setLevel
import testsupport.GameHarness
import testsupport.GameHarness.actors
import testsupport.GameHarness.click
import testsupport.GameHarness.onRender
import testsupport.GameHarness.waitUntil
import testsupport.PeopleSupport
import testsupport.PeopleSupport.clickIn
import testsupport.PeopleSupport.creatures
import testsupport.PeopleSupport.shownTexts
import testsupport.PeopleSupport.waitForLines
import testsupport.SecondPlayer

/**
 * Party, friends, player details, leaderboard and server messages for the game's player Alice.
 * The other players are the project's own ServerConnection opened beside the game's on other
 * accounts (PeopleSupport's SecondPlayer): Bobby for the whole class, Carol and Dave where a job
 * needs one that leaves.
 */
class SocialTest {
    /**
     * Set once in start() and shared by every test in the class.
     */
    companion object {
        lateinit var server: StandInServer
        lateinit var hud: CombatHud
        lateinit var bob: SecondPlayer

        @BeforeClass
        @JvmStatic
        fun start() {
            server = GameHarness.startServer()
            GameHarness.startGame()
            hud = PeopleSupport.enterWorld("Alice")
            // Bobby stays connected for the whole class; start() returns only when Alice's client
            // sees his creature.
            bob = SecondPlayer("bob", "Bobby")
            waitUntil { creatures().findCreature(bob.id) != null }
        }

        val stage get() = hud.chatLog.stage
        /**
         * Read from the player creature on every call; packets the other players get name Alice by
         * this databaseId.
         */
        val aliceId get() = creatures().player.creature.databaseId

        /**
         * single throws unless exactly one PartyPanel is on the stage.
         */
        fun partyPanel() = onRender { actors(stage).filterIsInstance<PartyPanel>().single() }
        /**
         * The panel is found first, then its cards are collected; an empty list means no party.
         */
        fun cards(): List<PartyMemberCard> {
            val panel = partyPanel()
            return onRender { actors(panel).filterIsInstance<PartyMemberCard>() }
        }

        /** Opens a player's details as a tap on him does: the map's tap handler passes the creatures under it to the HUD. */
        fun openDetails(player: SecondPlayer = bob) {
            // The player must be known to the client before the tap, or the !! on the next line
            // fails.
            waitUntil { creatures().findCreature(player.id) != null }
            onRender { hud.onCreaturesClicked(listOf(creatures().findCreature(player.id)!!), 0, 0) }
            // The details dialog counts as open only when it shows the player's name, so a dialog
            // still showing someone else is not taken for it.
            waitUntil { PeopleSupport.visible(hud.dialogPanel) && player.name in shownTexts(hud.dialogPanel) }
        }

        fun openMenuTab(icon: String) {
            // ui_icon_06 is clicked only while hud.inventory is not visible, then the requested
            // tab icon is clicked.
            if (!PeopleSupport.visible(hud.inventory)) PeopleSupport.clickIcon(stage, "ui_icon_06")
            PeopleSupport.clickIcon(stage, icon)
        }
    }

    @Test
    fun detailsWindowButtons() {
        // Cleared first, so the waitFor below matches packets Bobby gets after it.
        bob.clear()
        openDetails()
        // The level is shown as digits followed by "lvl", for example "12lvl".
        assertTrue(shownTexts(hud.dialogPanel).any { it.matches(Regex("\\d+lvl")) })
        clickIn(hud.dialogPanel, "Invite to party")
        // The invite reaches Bobby as an INVITE operation carrying Alice's id.
        bob.waitFor<PartyOperation> { it.operationType == OperationType.INVITE && it.databaseId == aliceId }
        // Sending the invite closes the details dialog, so it is opened again for each button.
        waitUntil { !hud.dialogPanel.isShown() }

        openDetails()
        clickIn(hud.dialogPanel, "Add to Friends")
        bob.waitFor<FriendListUpdatedPacket> { it.actionType == FriendListActionType.REQUESTED && it.item.characterName == "Alice" }

        openDetails()
        clickIn(hud.dialogPanel, "Whisper")
        waitUntil { PeopleSupport.visible(hud.chatLog) }
        // Whispering selects Bobby's tab among the chat log's buttons; single fails on no tab or
        // two tabs named Bobby.
        assertTrue(onRender { actors(hud.chatLog).filterIsInstance<ImageTextButton>().single { it.text.toString() == "Bobby" }.isChecked })

        // Follow: Bobby steps away, and Alice's client walks after him as the server asks.
        bob.connection.sendPositionChanged(PacketPositionChanged(ServerPosition(35, 32, 0)))
        // The x is truncated to an int before being compared with 35.
        waitUntil { creatures().findCreature(bob.id)!!.position.x.toInt() == 35 }
        openDetails()
        clickIn(hud.dialogPanel, "Follow")
        // Alice's x must reach at least 34 while Bobby stands at 35.
        waitUntil { onRender { creatures().player.creature.position.x } >= 34f }
    }

    @Test
    fun partyInviteAcceptAndLeave() {
        // Invite from the whisper menu of one of Bobby's lines; Bobby accepts.
        PeopleSupport.clickIcon(stage, "ui_icon_01")
        bob.clear()
        bob.connection.sendChatMessage("party?", ChatChannel.SAY, null)
        PeopleSupport.sendChat(hud, "All", "sure")
        waitUntil { "[Say]Bobby: party?" in shownTexts(hud.chatLog) }
        // The last label with that text is clicked, which opens a WhisperMenu for Bobby's line.
        onRender { click(actors(hud.chatLog).filterIsInstance<Label>().last { it.text.toString() == "[Say]Bobby: party?" }) }
        clickIn(onRender { actors(stage).filterIsInstance<WhisperMenu>().single { it.isVisible } }, "Invite to party")
        bob.waitFor<PartyOperation> { it.operationType == OperationType.INVITE && it.databaseId == aliceId }
        // Bobby answers the invite by adding Alice.
        bob.connection.addToParty(aliceId)
        // Exactly one card, Bobby's, and the panel now offers to leave.
        waitUntil { cards().size == 1 && "Bobby" in shownTexts(partyPanel()) && "Leave party" in PeopleSupport.buttonTexts(partyPanel()) }

        // The card's bars follow Bobby's creature.
        val max = onRender { creatures().findCreature(bob.id)!!.maxHealth }
        // For example, a max of 100 sets health to 50, which the bar shows as 0.5.
        server.setHealth("Bobby", max / 2)
        val card = cards().single()
        // The fraction is compared exactly with 0.5f.
        waitUntil { onRender { actors(card).filterIsInstance<ProgressBar2>().single().getFraction() } == 0.5f }

        // A party line reaches the party.
        PeopleSupport.sendChat(hud, "Party", "team up")
        bob.waitFor<PacketChatMessage> { it.channel == ChatChannel.PARTY && it.message == "team up" }

        bob.clear()
        clickIn(partyPanel(), "Leave party")
        // Leaving reaches Bobby as a LEAVE operation with Alice's id.
        bob.waitFor<PartyOperation> { it.operationType == OperationType.LEAVE && it.databaseId == aliceId }
        waitUntil { cards().isEmpty() && "Leave party" !in PeopleSupport.buttonTexts(partyPanel()) }
        // Out of the party, Bobby's whisper menu offers the invite again.
        onRender { click(actors(hud.chatLog).filterIsInstance<ImageTextButton>().first { it.text.toString() == "All" }) }
        // Each poll clicks the line again, so the menu checked is one opened after the leave has
        // come through.
        waitUntil {
            onRender { click(actors(hud.chatLog).filterIsInstance<Label>().last { it.text.toString() == "[Say]Bobby: party?" }) }
            "Invite to party" in PeopleSupport.buttonTexts(onRender { actors(stage).filterIsInstance<WhisperMenu>().single { it.isVisible } })
        }

        // Bobby's invite: dropped while party invites are disabled, shown with Confirm when they are not.
        val settings = GameApp.settingsRepository
        // finally sets the setting back to OFF even when an assertion fails, so the invite below
        // and later tests see it that way.
        try {
            settings.setPartyInvites(VisibilitySetting.ON)
            bob.connection.inviteToParty(aliceId)
            // Sent after the invite on the same connection; once it shows, the invite has had its
            // chance to raise a dialog.
            bob.connection.sendChatMessage("invited you", ChatChannel.SAY, null)
            waitUntil { "Bobby [Say]: invited you" in shownTexts(hud.chatWindow) }
            // No shown ConfirmationDialog anywhere on the stage means the invite was dropped.
            assertFalse(onRender { actors(stage).any { it is app.hud.ConfirmationDialog && PeopleSupport.shown(it) } })
        } finally {
            settings.setPartyInvites(VisibilitySetting.OFF)
        }
        bob.clear()
        bob.connection.inviteToParty(aliceId)
        // dialog throws until the prompt exists, hence runCatching inside the wait.
        waitUntil { runCatching { PeopleSupport.dialog(stage, "Bobby invited you to party") }.isSuccess }
        clickIn(PeopleSupport.dialog(stage, "Bobby invited you to party"), "Confirm")
        waitUntil { cards().size == 1 }
        // Confirming reaches Bobby as an ADD with Alice's id.
        bob.waitFor<PartyOperation> { it.operationType == OperationType.ADD && it.databaseId == aliceId }
        // Leaves again, so later tests start with no party.
        clickIn(partyPanel(), "Leave party")
        waitUntil { cards().isEmpty() }
    }

    @Test
    fun friendRequestListAndRemove() {
        // Carol exists only for this test and is closed before it ends.
        val carol = SecondPlayer("carol", "Carol")
        // The Frnd tab shown and left: the panel is off the stage, its dialogs still reach it.
        openMenuTab("ui_icon_03")
        openMenuTab("ui_icon_11")
        // A request by name; the 10 s dialog's Confirm accepts it.
        carol.connection.requestFriend("Alice", null)
        waitUntil { runCatching { PeopleSupport.dialog(stage, "Carol wants to be your friend.") }.isSuccess }
        clickIn(PeopleSupport.dialog(stage, "Carol wants to be your friend."), "Confirm")
        carol.waitFor<FriendListUpdatedPacket> { it.actionType == FriendListActionType.ADDED && it.item.characterName == "Alice" }
        // substringAfter(": ") strips the sender and channel prefix before the lines are compared.
        waitForLines(listOf("Carol is now your friend.")) { shownTexts(hud.chatWindow).map { it.substringAfter(": ") } }

        openMenuTab("ui_icon_03")
        val panel = onRender { actors(stage).filterIsInstance<FriendsPanel>().single() }
        // One friend out of the 20 shown, and one of them online.
        waitForLines(listOf("Carol", "Online", "Friends: 1/20", "Online: 1")) { shownTexts(panel) }
        // The row's invite reaches the friend.
        clickIn(panel, "Invite to Party")
        // The friend row's invite sends an INVITE with Alice's id to Carol.
        carol.waitFor<PartyOperation> { it.operationType == OperationType.INVITE && it.databaseId == aliceId }

        // Closing Carol's connection turns her row to Offline and the online count to 0.
        carol.close()
        waitForLines(listOf("Carol", "Offline", "Online: 0")) { shownTexts(panel) }

        clickIn(panel, "X")
        // Removing asks first; nothing changes until Confirm is clicked.
        val confirm = PeopleSupport.dialog(stage, "Remove friend")
        assertTrue("Are you sure you want to remove Carol from friends?" in shownTexts(confirm))
        clickIn(confirm, "Confirm")
        waitForLines(listOf("Friends: 0/20")) { shownTexts(panel) }
        assertFalse("Carol" in shownTexts(panel))
        waitForLines(listOf("Carol is no longer your friend.")) { shownTexts(hud.chatWindow).map { it.substringAfter(": ") } }
    }

    @Test
    fun leaderboardPagesBySorting() {
        // Level 9 puts Bobby above Alice in the default level order.
        server.setLevel("Bobby", 9)
        openMenuTab("ui_icon_11")
        val view = onRender { actors(stage).filterIsInstance<LeaderboardView>().single() }
        // Rows are position, name, level, ...; the player's own row is the last one.
        fun rows() = onRender { actors(view).filterIsInstance<LeaderboardView.LeaderboardRow>().map { row -> actors(row).filterIsInstance<Label>().map { it.text.toString() } } }
        waitUntil { rows().firstOrNull()?.take(3) == listOf("1", "Bobby", "9") }
        // distinct is needed because Alice's own row at the end repeats her position-2 row.
        assertEquals(listOf("Alice"), rows().filter { it[0] == "2" }.map { it[1] }.distinct())

        // Every skill is equal, so by skill the stand-in keeps its own order: Alice's account came first.
        onRender { click(actors(view).filterIsInstance<ImageTextButton>().single { it.text.toString() == "Highest Skill" }) }
        waitUntil { rows().firstOrNull()?.take(2) == listOf("1", "Alice") }
        // The closing own row now says 1, Alice as well.
        assertEquals(listOf("1", "Alice"), rows().last().take(2))
    }

    @Test
    fun serverMessages() {
        // The welcome message of entering the world, in the server message dialog.
        val welcome = PeopleSupport.dialog(stage, "Server")
        // The welcome line starts with this text; startsWith leaves the rest free.
        assertTrue(shownTexts(welcome).any { it.startsWith("Welcome to Local, Alice!") })
        // Confirming closes the dialog; the next wait makes sure it is gone before the level
        // change.
        clickIn(welcome, "Confirm")
        waitUntil { !PeopleSupport.shown(welcome) }

        // On-screen messages: a level gained, and a party answer.
        server.setLevel("Alice", 2)
        // On-screen messages appear as texts of hud.attackToggle.
        waitUntil { "Level increased to 2." in shownTexts(hud.attackToggle) }
        val dave = SecondPlayer("dave", "Dave")
        val erin = SecondPlayer("erin", "Erin")
        // Dave and Erin form a party between themselves: Erin invites, Dave receives the invite
        // and adds Erin, and Erin gets the ADD.
        erin.connection.inviteToParty(dave.id)
        dave.waitFor<PartyOperation> { it.operationType == OperationType.INVITE && it.databaseId == erin.id }
        dave.connection.addToParty(erin.id)
        erin.waitFor<PartyOperation> { it.operationType == OperationType.ADD && it.databaseId == dave.id }
        openDetails(dave)
        // Alice invites Dave, who is already in Erin's party, so the server answers with a
        // message.
        clickIn(hud.dialogPanel, "Invite to party")
        waitUntil { "Player already in party" in shownTexts(hud.attackToggle) }
        // Closed so they leave the world and later tests see only Alice and Bobby.
        dave.close()
        erin.close()
    }
}
