/*
 * Shows leaderboard pages in a header, a scrolling list of rows and a pinned row for the local
 * player. Clicking one of five sort buttons, which form a single-selection group, stores its
 * sorting and asks the server for a page; refresh repeats that request. showPage then rebuilds the
 * list from a LeaderboardPage and refills the pinned row. Header cells and LeaderboardRow cells
 * share the same column widths.
 */
package app.hud

import app.core.onEnabledClick
import app.core.padVertical
import app.core2.LoadingScreen
import app.debug.BaseDialog
import app.pelrito.TooltipTextFormatter
import app.hud2.BasePanel
import app.network.ServerConnection
import app.ui.UiFactory.LabelType
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.utils.Drawable
import com.badlogic.gdx.utils.Align
import com.obdafen.pionline.common.packets.LeaderboardEntry
import com.obdafen.pionline.common.packets.LeaderboardPage
import com.obdafen.pionline.common.packets.RequestLeaderboardPage
import com.obdafen.pionline.common.utils.AmountFormatter

class LeaderboardView : BasePanel() {
    private val rankHeader = LoadingScreen.uiResources.createLabel("#")
    private val nameHeader = LoadingScreen.uiResources.createLabel("Name")

    private val skillSortButton = ImageTextButton("Highest Skill", LoadingScreen.uiResources.skin, "leaderboardSorting")
    private val levelSortButton = ImageTextButton("Level", LoadingScreen.uiResources.skin, "leaderboardSorting")
    private val pvpSortButton = ImageTextButton("PvP Kills", LoadingScreen.uiResources.skin, "leaderboardSorting")
    private val pkSortButton = ImageTextButton("PK Kills", LoadingScreen.uiResources.skin, "leaderboardSorting")
    private val timeSortButton = ImageTextButton("Time Played", LoadingScreen.uiResources.skin, "leaderboardSorting")

    /**
     * Created without an entry, so its labels stay empty until showPage fills them; its gold
     * styling is fixed here at construction.
     */
    private val ownRow = LeaderboardRow(null, true, false)

    private val rowsTable = Table()
    /**
     * Starts at Level, which matches the Level button checked below; each click replaces it before
     * the request is sent.
     */
    private var sorting: RequestLeaderboardPage.Sorting = RequestLeaderboardPage.Sorting.Level

    init {
        val buttonSorting = mapOf(
            skillSortButton to RequestLeaderboardPage.Sorting.Skill,
            levelSortButton to RequestLeaderboardPage.Sorting.Level,
            pvpSortButton to RequestLeaderboardPage.Sorting.PvPKills,
            pkSortButton to RequestLeaderboardPage.Sorting.PKKills,
            timeSortButton to RequestLeaderboardPage.Sorting.TimeInGame
        )
        val buttons = ButtonGroup(
            skillSortButton,
            levelSortButton,
            pvpSortButton,
            pkSortButton,
            timeSortButton
        )

        levelSortButton.isChecked = true

        buttons.setMaxCheckCount(1)
        buttons.setMinCheckCount(1)

        for (button in buttons.buttons) {
            button.align(Align.left)
            button.onEnabledClick {
                // All five buttons are keys in buttonSorting, so the Level fallback only serves
                // the nullable map lookup.
                sorting = buttonSorting[button] ?: RequestLeaderboardPage.Sorting.Level
                requestPage()
            }
        }

        val headerTable = Table()

        headerTable.defaults().left().growX()

        // The widths 20+120+50+150+70+70+120 add up to 600 and must stay equal to the widths in
        // LeaderboardRow's init, or headers and values drift out of line.
        headerTable.add(rankHeader).width(20f)
        headerTable.add(nameHeader).width(120f)
        headerTable.add(levelSortButton).width(50f)
        headerTable.add(skillSortButton).width(150f)
        headerTable.add(pvpSortButton).width(70f)
        headerTable.add(pkSortButton).width(70f)
        headerTable.add(timeSortButton).width(120f)

        defaults().top()

        add(headerTable).width(rowWidth).height(20f).padBottom(5f).row()
        row()
        add(ScrollPane(rowsTable, LoadingScreen.uiResources.skin, "list")).expandX().colspan(4).top().expandY().row()

        add(ownRow).width(rowWidth).height(20f).padTop(10f).bottom().colspan(4)
    }

    private fun requestPage() {
        ServerConnection.instance.requestLeaderboardPage(sorting)
    }

    override fun refresh() {
        requestPage()
    }

    fun showPage(page: LeaderboardPage) {
        // Old rows are removed before new ones are built, so each call shows exactly the received
        // page.
        rowsTable.clearChildren()

        ownRow.fill(page.playerEntry)

        for ((i, player) in page.players.withIndex()) {
            // Rows whose name equals the player's own entry get the gold style; even indices get
            // the striped background, so the first, third and fifth rows are shaded.
            val row = LeaderboardRow(player, player.name == page.playerEntry.name, i % 2 == 0)
            rowsTable.add(row).width(rowWidth).row()
        }

        // pack resizes the panel to the new content, and invalidateHierarchy makes the parents lay
        // it out again.
        pack()
        invalidateHierarchy()
    }

    /**
     * One leaderboard line: the gold flag picks the label style and isHighlighted picks whether
     * the row background is drawn. Both are fixed at construction, while fill can update the text
     * any number of times.
     */
    class LeaderboardRow(entry: LeaderboardEntry?,
                         gold: Boolean,
                         isHighlighted: Boolean)
        : Table() {
        private val formatter = AmountFormatter()
        private val skillNames =  TooltipTextFormatter()

        private val positionLabel = LoadingScreen.uiResources.createLabel("", labelStyle(gold))
        private val nameLabel = LoadingScreen.uiResources.createLabel("", labelStyle(gold))
        private val skillLabel = LoadingScreen.uiResources.createLabel("", labelStyle(gold))
        private val timeLabel = LoadingScreen.uiResources.createLabel("", labelStyle(gold))
        private val levelLabel = LoadingScreen.uiResources.createLabel("", labelStyle(gold))
        private val pvpLabel = LoadingScreen.uiResources.createLabel("", labelStyle(gold))
        private val pkLabel = LoadingScreen.uiResources.createLabel("", labelStyle(gold))
        private val bg: Drawable = LoadingScreen.uiResources.getDrawableOrEmpty("player_status_bg")

        private fun labelStyle(gold: Boolean): LabelType {
            return if (gold) LabelType.PLAYER_HIGHSCORE_ENTRY else LabelType.NORMAL
        }

        init {
            background = if (isHighlighted) bg else null

            defaults().left().growX()

            // fill runs before the cells are added, which works because the labels are initialized
            // earlier in declaration order; a null entry leaves all labels empty.
            entry?.let {
                fill(entry)
            }

            add(positionLabel).padLeft(5f).padVertical(2.5f).width(20f)
            add(nameLabel).width(120f)
            add(levelLabel).width(50f)
            add(skillLabel).width(150f)
            add(pvpLabel).width(70f)
            add(pkLabel).width(70f)
            add(timeLabel).width(120f)
        }

        fun fill(entry: LeaderboardEntry) {
            positionLabel.setText(entry.position)
            nameLabel.setText(entry.name)
            // Shows the display name of the highest skill followed by its level in parentheses.
            skillLabel.setText(skillNames.skillDisplayName(entry.highestSkill) + " (" + entry.highestSkillLevel + ")")
            timeLabel.setText(formatter.formatTime(entry.timeInGameSec))
            levelLabel.setText(entry.level)
            pvpLabel.setText(entry.pvpKills)
            pkLabel.setText(entry.pkKills)
        }
    }

    companion object {
        @Deprecated("hard width")
        private val rowWidth = BaseDialog.sizes.width()
    }
}
