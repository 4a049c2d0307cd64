/*
 * Assembles the in-game tabbed dialog from a map of WindowId to panel and forwards per-frame
 * player data and mouse label text to a few of those panels. The debug entry joins the map only
 * when GameApp.isDebug is set. Every panel is a constructor parameter with a default instance, so
 * callers can inject their own. The same instances are kept in properties so the layer can still
 * reach them after handing the map to TabbedDialog.
 */
package app.hud2

import app.character.render.GameSession
import app.customization.CustomizationPanel
import app.debug.DebugOverlay
import app.debug.TabbedDialog
import app.hud.LeaderboardView
import app.inventory.InventoryPanel
import app.skills.SkillListPanel
import app.ui.WindowId
import app.ui.friends.FriendsPanel
import app.ui.settings.OptionsPanel
import com.badlogic.gdx.scenes.scene2d.Stage
import game_data.npc.utils.Appearance
import premium.ui.PremiumShopTable
import ui.stats.StatsPanel

class GameUiLayer(stage: Stage,
                  player: GameSession,
                  playerAppearance: Appearance.Character,

                  character: StatsPanel = StatsPanel(),
                  settings: OptionsPanel = OptionsPanel(stage, player),
                  equipment: InventoryPanel = InventoryPanel(),
                  debug: DebugOverlay = DebugOverlay(),
                  leaderboard: LeaderboardView = LeaderboardView(),
                  customization: CustomizationPanel = CustomizationPanel(playerAppearance),
                  friendList: FriendsPanel = FriendsPanel(stage, player),
                  itemShop: PremiumShopTable = PremiumShopTable(stage),
                  skillsList: SkillListPanel = SkillListPanel()

) : TabbedDialog(mapOf(WindowId.SETTINGS to settings,
                WindowId.ITEM_SHOP to itemShop,
                WindowId.CUSTOMIZATION to customization,
                WindowId.LEADERBOARD to leaderboard,
                WindowId.FRIENDS to friendList,
                WindowId.CHARACTER to character,
                WindowId.SKILLS to skillsList,
                WindowId.INVENTORY to equipment) + createDebugMap(debug)) {

    /**
     * Read only by updatePanels.
     */
    private val characterPanel: StatsPanel = character
    val equipmentPanel: InventoryPanel = equipment
    /**
     * Kept and updated even when GameApp.isDebug is off and the overlay has no tab in the dialog.
     */
    val debugPanel: DebugOverlay = debug
    val leaderboardPanel: LeaderboardView = leaderboard
    val friendListPanel: FriendsPanel = friendList
    val itemShopPanel: PremiumShopTable = itemShop

    // The names the HUD reads these panels by.
    val inventoryPanel get() = equipmentPanel
    val friendsPanel get() = friendListPanel

    fun showMouseLabel(mouseLabelText: String) {
        debugPanel.setMouseLabelText(mouseLabelText)
    }

    /**
     * Does nothing while the dialog is hidden, so panels keep their last data until it is shown
     * again. Only the character, inventory and debug panels are refreshed here.
     */
    fun updatePanels(player: GameSession) {
        if (isVisible) {
            characterPanel.update(player)
            equipmentPanel.updatePlayer(player)
            debugPanel.updatePlayerInfo(player)
        }
    }

    /**
     * Second name for updatePanels; showText below does the same for showMouseLabel.
     */
    fun update(player: GameSession) = updatePanels(player)

    fun showText(text: String) = showMouseLabel(text)
}
