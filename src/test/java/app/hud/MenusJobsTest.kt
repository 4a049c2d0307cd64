/*
 * Runs menu and HUD features in one world for one account, in name order from a_ to k_, so each
 * test starts from the state the previous one left: a tab open, diamonds set, the UI hidden, or
 * the player logged out. The companion starts the server and the game once and replaces Gdx.net
 * with a proxy that records every openURI call in opened. It also provides helpers to read the
 * server's character, open a tab in the inventory window, and read panels on the render thread.
 * Tests act through taps and clicks, or send packets directly, then poll both client widgets and
 * server state.
 */
package app.hud

import app.autocombat.CombatHudAutoCombat
import app.core.GameApp
import app.core2.LoadingScreen
import app.customization.CustomizationPanel
import app.debug.color.ColorPicker
import app.inventory.InventoryPanel
import app.network.ServerConnection
import app.skills.SkillListPanel
import app.ui.WindowId
import app.ui.friends.FriendsPanel
import app.ui.settings.OptionsPanel
import app.widget.SettingSelector
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.Net
import com.badlogic.gdx.backends.headless.HeadlessPreferences
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.obdafen.pionline.common.CombatState
import com.obdafen.pionline.common.friend_list.FriendListActionType
import com.obdafen.pionline.common.friend_list.FriendListItem
import com.obdafen.pionline.common.friend_list.FriendListUpdatedPacket
import com.obdafen.pionline.common.packets.OperationType
import com.obdafen.pionline.common.packets.PartyOperation
import com.obdafen.pionline.common.premium.PremiumService
import com.obdafen.pionline.common.utils.AmountFormatter
import game_data.npc.Rat
import java.lang.reflect.Proxy
import java.nio.file.Files
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import premium.ui.PremiumServiceRow
import premium.ui.PremiumShopTable
import standin.server.StandInServer
import standin.server.accountDigest
import testsupport.GameHarness
import testsupport.GameHarness.actors
import testsupport.GameHarness.onRender
import testsupport.GameHarness.waitUntil
import testsupport.MenusSupport.click
import testsupport.MenusSupport.creatures
import testsupport.MenusSupport.hasButton
import testsupport.MenusSupport.hud
import testsupport.MenusSupport.iconButton
import testsupport.MenusSupport.shown
import testsupport.MenusSupport.stage
import testsupport.MenusSupport.tap
import testsupport.MenusSupport.visibleText
import testsupport.MenusSupport.windowWith
import ui.stats.StatRow
import ui.stats.StatsPanel

/**
 * The menu, settings, stats, title, PvP, customization, shop, rate/Discord and ad-bonus jobs, run in
 * this order in one world against the stand-in server.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class MenusJobsTest {

    companion object {
        private const val ACCOUNT = "menus"
        private const val NAME = "Menuhero"
        private lateinit var server: StandInServer
        /**
         * The proxy fills this list on whatever thread calls openURI, and the tests read it, so
         * every access synchronizes on the list.
         */
        private val opened = mutableListOf<String>()

        @BeforeClass
        @JvmStatic
        fun start() {
            // This game's preferences live in a folder of its own (read when the headless backend loads).
            System.setProperty("user.home", Files.createTempDirectory("menus-home").toString())
            server = GameHarness.startServer()
            GameHarness.startGame(ACCOUNT)
            testsupport.MenusSupport.enterWorld(NAME)
            // The platform's browser: records each link the game asks it to open.
            val net = Gdx.net
            // The proxy keeps the previous Net and forwards every method except openURI to it.
            // openURI is recorded and answers false, so no browser opens. args is null for methods
            // that take no arguments, hence the empty array.
            Gdx.net = Proxy.newProxyInstance(Net::class.java.classLoader, arrayOf(Net::class.java)) { _, m, args ->
                if (m.name == "openURI") { synchronized(opened) { opened += args[0] as String }; false } else m.invoke(net, *(args ?: arrayOf()))
            } as Net
        }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop()

        /**
         * The account's first character as the server holds it. The !! fails the test if no
         * account exists under accountDigest(ACCOUNT).
         */
        private fun character() = server.gameServers[0].accounts[accountDigest(ACCOUNT)]!!.characters.first()

        /**
         * Opens the menu only when the inventory window is hidden, so a tab can be opened whether
         * or not the previous test left the window open. It then taps the tab's icon inside the
         * window.
         */
        private fun openTab(id: WindowId) {
            if (!shown(hud().inventory)) tap(iconButton(WindowId.MENU))
            waitUntil { shown(hud().inventory) }
            tap(iconButton(id, hud().inventory))
        }

        /** The diamond count the shop shows. */
        private fun diamonds() = onRender {
            // The count is held by the Label whose direct parent is the DiamondsTable itself, and
            // its text is returned as a string such as "60".
            actors(panelNow<premium.ui.DiamondsTable>()).filterIsInstance<Label>().first { it.parent is premium.ui.DiamondsTable }.text.toString()
        }

        /**
         * panelNow must run on the render thread, and panel wraps it in onRender for callers
         * outside it. Both return the first actor of type T under the inventory window and throw
         * if there is none.
         */
        private inline fun <reified T> panelNow(): T = actors(hud().inventory).filterIsInstance<T>().first()

        private inline fun <reified T> panel(): T = onRender { panelNow<T>() }
    }

    @Test
    fun a_menuIconOpensEachTab() {
        // Each pair maps a tab's window id to the panel class that must appear when that tab is
        // tapped.
        val tabs = listOf(
            WindowId.SETTINGS to OptionsPanel::class.java, WindowId.ITEM_SHOP to PremiumShopTable::class.java,
            WindowId.CUSTOMIZATION to CustomizationPanel::class.java, WindowId.LEADERBOARD to LeaderboardView::class.java,
            WindowId.FRIENDS to FriendsPanel::class.java, WindowId.CHARACTER to StatsPanel::class.java,
            WindowId.SKILLS to SkillListPanel::class.java, WindowId.INVENTORY to InventoryPanel::class.java,
        )
        tap(iconButton(WindowId.MENU))
        waitUntil { shown(hud().inventory) }
        tabs.forEach { (id, type) ->
            tap(iconButton(id, hud().inventory))
            // Once the title fades are over: this tab's panel and title are shown.
            waitUntil { onRender { actors(hud().inventory).none { it.actions.size > 0 } } }
            // type.isInstance also accepts subclasses, so a panel that derives from the expected
            // class passes.
            assertTrue("$id tab", onRender { actors(hud().inventory).any { type.isInstance(it) } })
            assertTrue("$id title", visibleText(GameApp.dictionary.getWindowTitle(id)))
        }
        // No debug tab outside debug mode.
        assertFalse(onRender { actors(hud().inventory).filterIsInstance<CooldownButton>()
            .any { it.style.up === LoadingScreen.uiResources.skin.getDrawable(WindowId.DEBUG.iconName) } })
    }

    @Test
    fun b_settingsToggleHudPartsAndInviteFiltersAndPersist() {
        openTab(WindowId.SETTINGS)
        // Destructuring takes the first four SettingSelector actors, in order, as party, friends,
        // chat and dpad. These names hold only if the panel adds its selectors in that order.
        val (party, friends, chat, dpad) = onRender { actors(panelNow<OptionsPanel>()).filterIsInstance<SettingSelector>() }
        // Each of these two toggles is tapped once to hide its HUD part and once more to bring it
        // back, so the test ends with chat and the pad showing again.
        tap(chat)
        waitUntil { !shown(hud().chatWindow) }
        tap(dpad)
        waitUntil { !shown(hud().creatureObserver) }
        tap(chat); tap(dpad)
        waitUntil { shown(hud().chatWindow) && shown(hud().creatureObserver) }

        // Party invites: In Combat (shown out of combat); friend invites: On (dropped).
        tap(party)
        // friends is tapped twice, stepping its setting two places. The stored value checked below
        // is where those two steps land.
        tap(friends); tap(friends)
        // Both arrive as from the server; the friend request goes first, so it has been handled
        // once the party invite shows.
        val connection = ServerConnection.instance
        // received is called the way the network listener would call it, with the client's own
        // connection object, so the packets take the same handling path as server traffic.
        connection.received(connection.client, FriendListUpdatedPacket(FriendListItem("x1", 99, "Asker", true), FriendListActionType.REQUESTED))
        connection.received(connection.client, PartyOperation("x1", "Inviter", OperationType.INVITE))
        waitUntil { visibleText("Inviter invited you to party") }
        assertFalse(visibleText("Asker wants to be your friend."))

        // The settings as a restarted game reads them from its preferences file.
        val stored = HeadlessPreferences("GameSettings", ".prefs/")
        // HeadlessPreferences reads the GameSettings file under .prefs/ in the temporary
        // user.home, so these values come from disk rather than from the live settings.
        assertEquals("IN_COMBAT", stored.getString("DisablePartyInvites"))
        assertEquals("ON", stored.getString("DisableFriendInvites"))
        assertFalse(stored.getBoolean("DisableChat"))
        assertTrue(stored.getBoolean("DPadEnabled"))
        // One more tap on friends moves its setting off On for the tests that follow.
        tap(friends)
    }

    @Test
    fun c_statsPanelFollowsServerStatistics() {
        openTab(WindowId.CHARACTER)
        // Picks the StatRow whose label text is exactly "Attack:". Its last Label is taken as the
        // shown value.
        val attack = onRender { actors(panelNow<StatsPanel>()).filterIsInstance<StatRow>()
            .first { row -> actors(row).any { it is Label && it.text.toString() == "Attack:" } } }
        fun shownAttack() = onRender { actors(attack).filterIsInstance<Label>().last().text.toString() }
        // The server's attack is formatted with AmountFormatter so that both sides compare as
        // equal strings.
        waitUntil { shownAttack() == AmountFormatter().format(character().statistics().attack) }
        val before = shownAttack()
        // Using the equipped knife takes it off; the server sends the new statistics.
        ServerConnection.instance.sendItemOperation(com.obdafen.pionline.common.packets.ItemOperationRequestType.USE,
            character().equipped.values.first().uniqueId)
        // The test waits only for a change, then compares with the server's new value, because the
        // exact number depends on the knife's stats.
        waitUntil { shownAttack() != before }
        assertEquals(AmountFormatter().format(character().statistics().attack), shownAttack())
    }

    @Test
    fun d_premiumShopRefusesWithoutDiamondsAndUnlocksTitle() {
        openTab(WindowId.ITEM_SHOP)
        fun rows() = onRender { actors(panelNow<PremiumShopTable>()).filterIsInstance<PremiumServiceRow>() }
        // A service's buy button (rows follow the service order; read on the render thread).
        fun buy(service: PremiumService) = actors(actors(panelNow<PremiumShopTable>()).filterIsInstance<PremiumServiceRow>()
            [PremiumService.entries.indexOf(service)]).filterIsInstance<ImageTextButton>().first()
        // buy indexes rows by their position in PremiumService.entries, so every row must exist
        // before any row is looked up.
        waitUntil { rows().size == PremiumService.entries.size }
        // The shop must show "0" before the refusal check. With no diamonds, the title button is
        // disabled.
        assertEquals("0", diamonds())
        assertTrue(onRender { buy(PremiumService.UNLOCK_TITLE).isDisabled })
        // Asked anyway, the server refuses: no diamonds, nothing bought.
        ServerConnection.instance.buyServiceItem(PremiumService.UNLOCK_TITLE.id)
        waitUntil { visibleText("Not enough diamonds.") }
        // hasStall stands in this class for the title unlock having been granted. It stays false
        // after the refusal and becomes true after the purchase below.
        assertFalse(creatures().player.hasStall())
        // Locked titles: the stall menu's Change Title shows the supporter message instead.
        onRender { hud().inventory.isVisible = false }
        tap(onRender { actors(stage()).filterIsInstance<CharacterStatusPanel>().first() })
        click(hud().targetPanel, "Change Title")
        // The window is found by its text mentioning the 50-diamond price. Confirm only closes it;
        // nothing is bought.
        click(windowWith("unlocked for 50 diamonds"), "Confirm")
        openTab(WindowId.ITEM_SHOP)

        // setDiamonds changes the balance on the server. The shop must then show 60 and enable the
        // title button, while REMOVE_ADS stays disabled at this balance.
        server.setDiamonds(ACCOUNT, 60)
        waitUntil { diamonds() == "60" && onRender { !buy(PremiumService.UNLOCK_TITLE).isDisabled } }
        assertTrue(onRender { buy(PremiumService.REMOVE_ADS).isDisabled })
        tap(onRender { buy(PremiumService.UNLOCK_TITLE) })
        val dialog = windowWith(GameApp.dictionary.premiumServiceMessage(PremiumService.UNLOCK_TITLE))
        // Worked numbers: 60 diamonds minus the 50 the title costs leaves "10".
        waitUntil { diamonds() == "10" }
        assertTrue(creatures().player.hasStall())
        click(dialog, "Confirm")
    }

    @Test
    fun e_stallMenuChangesTitleAndHidesUi() {
        // Begins with the inventory window hidden, because d_ ended with the shop tab open.
        onRender { hud().inventory.isVisible = false }
        tap(onRender { actors(stage()).filterIsInstance<CharacterStatusPanel>().first() })
        waitUntil { shown(hud().targetPanel) }
        click(hud().targetPanel, "Change Title")
        // This ConfirmDialog carries a text field, which receives the new title.
        val dialog = onRender { actors(stage()).filterIsInstance<ConfirmDialog>().first() }
        waitUntil { shown(dialog) }
        onRender { dialog.textField.text = "the Brave" }
        click(dialog, "Confirm")
        // The title is checked on both sides: the client creature's title and the title the server
        // stores for the character.
        waitUntil { creatures().player.creature.title == "the Brave" }
        assertEquals("the Brave", character().title)

        tap(onRender { actors(stage()).filterIsInstance<CharacterStatusPanel>().first() })
        click(hud().targetPanel, "Hide UI")
        click(windowWith("Tap the screen again"), "Confirm")
        // The headless input keeps no processor: the world screen's own multiplexer is read instead.
        fun field(name: String) = GameHarness.game.screen.let { screen ->
            screen.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(screen) }
        // field reads a private field of the current screen by name through reflection. Here it
        // fetches the screen's InputMultiplexer.
        val input = onRender { field("inputMultiplexer") } as InputMultiplexer
        // Hide UI must both remove the stage from the multiplexer and set ready to false, so both
        // are polled together.
        waitUntil { onRender { !input.processors.contains(stage()) && field("ready") == false } }
        // The next tap on the map brings the HUD back.
        onRender { (field("inputProcessor") as com.badlogic.gdx.InputProcessor).touchUp(1, 1, 0, 0) }
        // The touchUp on the screen's own inputProcessor runs synchronously inside onRender, so
        // the stage is back and ready is true right afterwards, with no wait.
        assertTrue(onRender { input.processors.contains(stage()) && field("ready") == true })
    }

    @Test
    fun f_pvpToggleFollowsServer() {
        // CombatHudAutoCombat serves as the PvP toggle. The loop taps it twice, expecting on first
        // and then off.
        val toggle = onRender { actors(stage()).filterIsInstance<CombatHudAutoCombat>().first() }
        fun icon() = onRender { actors(toggle).filterIsInstance<Image>().first().drawable }
        for (on in listOf(true, false)) {
            tap(toggle)
            // Each pass checks the client's enabled state, then the server's pvpButton, then the
            // icon, then the description text for that state.
            waitUntil { onRender { toggle.isEnabled() } == on }
            assertEquals(on, character().pvpButton)
            // === compares identity: the toggle must show the very drawable that getPkIcon returns
            // for that state.
            assertTrue(icon() === LoadingScreen.uiResources.getPkIcon(on))
            assertTrue(visibleText(GameApp.dictionary.attackModeDescription(on)))
        }
    }

    @Test
    fun g_customizationChangesOutfitAndColours() {
        openTab(WindowId.CUSTOMIZATION)
        val customization = panel<CustomizationPanel>()
        click(customization, "Outfit")
        // before is the server's skin colour as an RGBA8888 int. The chosen swatch is the first
        // whose colour differs from it, so saving must change something.
        val before = character().appearance.skinColor
        val swatch = onRender { actors(actors(customization).filterIsInstance<ColorPicker>().first()).filterIsInstance<Image>()
            .first { Color.rgba8888(it.color) != before } }
        // A copy of the swatch colour, so the comparisons below use the value it had when picked.
        val skin = Color(swatch.color)
        tap(swatch)
        // The editor's preview shows the new look before it is saved.
        assertTrue(onRender { actors(customization).filterIsInstance<app.debug.AppearanceEditor>().first().preview.appearance.skinColor == skin })
        click(customization, "Save")
        // The server stores the colour packed with Color.rgba8888, hence the conversion before
        // comparing.
        waitUntil { character().appearance.skinColor == Color.rgba8888(skin) }
        // After Outfit and Save, the server's appearance name reads "1".
        assertEquals("1", character().appearance.name)
        // The player's sprite is rebuilt from the server's answer: its frames carry the new colours.
        waitUntil {
            onRender {
                // renderer and its downFrame are private and read by reflection. downFrame is cast
                // to CharacterAppearance so its skin colour can be compared with the picked one.
                val renderer = creatures().player.creature.javaClass.getDeclaredField("renderer").apply { isAccessible = true }
                    .get(creatures().player.creature)
                val frame = renderer.javaClass.getDeclaredField("downFrame").apply { isAccessible = true }.get(renderer)
                (frame as app.character.render.CharacterAppearance).skinColor == skin
            }
        }
    }

    @Test
    fun h_rateGameAndDiscordDialogs() {
        openTab(WindowId.ITEM_SHOP)
        val shop = panel<PremiumShopTable>()
        // Rate game asks for confirmation first. After Confirm, the server clears
        // rateGameAvailable and the button hides.
        click(shop, "Rate game.")
        click(windowWith("Rate game and get 50 free diamonds."), "Confirm")
        // The server takes the rating once and asks the game to open its store page.
        waitUntil { !onRender { actors(shop).filterIsInstance<com.badlogic.gdx.scenes.scene2d.ui.TextButton>().first { it.text.toString() == "Rate game." }.isVisible } }
        assertFalse(server.gameServers[0].accounts[accountDigest(ACCOUNT)]!!.rateGameAvailable)
        // The proxy installed in start has collected the URI, and only its prefix is checked.
        waitUntil { synchronized(opened) { opened.any { it.startsWith("https://play.google.com/") } } }

        // The + button on the shop opens a window whose link button must also reach the proxy.
        click(shop, "+")
        click(windowWith("Visit Discord"), "Go to Discord")
        waitUntil { synchronized(opened) { "https://discord.gg/example" in opened } }
    }

    @Test
    fun i_adBonusThroughTheAdStandIn() {
        onRender { hud().inventory.isVisible = false }
        val ads = iconButton(WindowId.ADS)
        tap(ads)
        // The dialog is on the stage before it shows, and its Confirm button appears later, so the
        // test waits for both.
        val dialog = onRender { actors(stage()).filterIsInstance<AdDialog>().first() }
        waitUntil { shown(dialog) }
        waitUntil { hasButton("Confirm", dialog) }
        click(dialog, "Confirm")
        // The reward sends PacketActivateAdBonus; the server answers with the bonus and locks the button.
        waitUntil { onRender { ads.isDisabled } && !shown(dialog) }
        // adsDisabledUntil is a time in milliseconds. A value later than now means the bonus is
        // running on the server.
        assertTrue(server.gameServers[0].accounts[accountDigest(ACCOUNT)]!!.adsDisabledUntil!! > System.currentTimeMillis())
        // A tap on the now-disabled ads button must not open the dialog again.
        tap(ads)
        assertFalse(shown(dialog))
    }

    @Test
    fun j_logoutWarnsInCombatThenReturnsToLogin() {
        openTab(WindowId.SETTINGS)
        // Any rat on the server will do. Targeting it puts the player into a combat state, which
        // is what makes logout warn.
        val rat = server.gameServers[0].creatures.values.first { it.npc == Rat }
        ServerConnection.instance.requestTarget(rat.id)
        waitUntil { creatures().player.combatState != CombatState.None }
        click(panel<OptionsPanel>(), "Go to login screen")
        val warning = windowWith("Character in combat!")
        // The warning alone does not log out: the connection stays open until Confirm.
        assertTrue(ServerConnection.instance.isConnected())
        click(warning, "Confirm")
        waitUntil { GameHarness.screenName() == "LoginScreen" }
    }

    @Test
    fun k_changeNicknameAsksToLogInAgain() {
        // j_ left the game on the login screen, so this test connects and enters the world again
        // before using the shop.
        testsupport.MenusSupport.connectToServer()
        testsupport.MenusSupport.play()
        server.setDiamonds(ACCOUNT, 500)
        openTab(WindowId.ITEM_SHOP)
        waitUntil { diamonds() == "500" }
        // The nickname button is found by its price text "500", which matches the balance set
        // above.
        tap(onRender { actors(panelNow<PremiumShopTable>()).filterIsInstance<ImageTextButton>().first { it.text.toString() == "500" } })
        val dialog = windowWith(GameApp.dictionary.premiumServiceMessage(PremiumService.CHANGE_NICKNAME))
        click(dialog, "Relogin")
        waitUntil { GameHarness.screenName() == "LoginScreen" }
        testsupport.MenusSupport.connectToServer()
        // After relogin, the login flow asks to choose a name again.
        assertTrue(visibleText("Choose name"))
    }
}
