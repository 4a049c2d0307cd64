/*
 * Shows the local player's level, name, combat marker and HP, MP, XP and encumbrance bars as one
 * HUD table. init builds a fixed grid once: a three-cell header row followed by bar rows that span
 * all three columns. Callers then push data in. update copies a Creature's health, mana,
 * experience and hunger into the bars and labels, setLevel rewrites the level text and
 * setCombatState toggles the combat icon. None of these touch the layout.
 */
package app.hud

import app.character.render.Creature
import app.core2.LoadingScreen
import app.pelrito.UiScale
import app.ui.UiFactory
import app.widgets.CombatIcon
import app.widgets.DualColorBar
import app.widgets.ProgressBar2
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.CombatState
import com.obdafen.pionline.common.utils.AmountFormatter
import ui.stats.BarRow

class CharacterStatusPanel(name: String) : Table() {
    private val amountFormatter = AmountFormatter()
    private val levelSuffix = " level"
    private val levelLabel: Label = LoadingScreen.uiResources.createLabel("0")
    private val nameLabel: Label = LoadingScreen.uiResources.createLabel(name)
    private val combatIcon: CombatIcon = CombatIcon(drawable = LoadingScreen.uiResources.combatDrawable)
    private val hpBar: ProgressBar2 = ProgressBar2(Color.BLACK)
    private val hpValueLabel: Label = LoadingScreen.uiResources.createLabel("0/0", UiFactory.LabelType.STATUS_HEALTH)
    private val mpBar: DualColorBar = DualColorBar(Color.BLACK, LoadingScreen.uiResources.manaBarColor)
    private val mpValueLabel: Label = LoadingScreen.uiResources.createLabel("0/0", UiFactory.LabelType.STATUS_MANA)
    private val mpPercentLabel: Label = LoadingScreen.uiResources.createLabel("0", UiFactory.LabelType.STATUS_MANA)
    private val xpBar: DualColorBar = DualColorBar(Color.BLACK, LoadingScreen.uiResources.experienceBarColor)
    private val xpValueLabel: Label =
        LoadingScreen.uiResources.createLabel("0/0", UiFactory.LabelType.STATUS_EXPERIENCE)
    private val xpPercentLabel: Label =
        LoadingScreen.uiResources.createLabel("0", UiFactory.LabelType.STATUS_EXPERIENCE)
    private var encumbranceBar: DualColorBar = DualColorBar(Color.BLACK, LoadingScreen.uiResources.orangeColor)
    private val hpRow: BarRow = BarRow(hpBar, "HP", hpValueLabel, "character_status_icon_00")
    private val mpRow: BarRow = BarRow(mpBar, "MP", mpValueLabel, "character_status_icon_01")
    private val xpRow: BarRow = BarRow(xpBar, "XP", xpPercentLabel, "character_status_icon_09")
    private val levelBuilder: com.badlogic.gdx.utils.StringBuilder = com.badlogic.gdx.utils.StringBuilder()

    /**
     * None hides the icon. Both combat states show it, and setEnding selects between the ongoing
     * and the ending look.
     */
    fun setCombatState(combatState: CombatState) {
        when (combatState) {
            CombatState.None -> {
                combatIcon.setVisible(false)
            }
            CombatState.InCombat -> {
                combatIcon.setVisible(true)
                combatIcon.setEnding(false)
            }
            CombatState.InCombatEnding -> {
                combatIcon.setVisible(true)
                combatIcon.setEnding(true)
            }
        }
    }

    /**
     * Meant to be called with fresh Creature data whenever it changes. Every bar and label is
     * overwritten and nothing is cached between calls.
     */
    fun update(player: Creature) {
        hpBar.setValues(player.currentHealth, player.maxHealth)
        hpValueLabel.setText(
            amountFormatter.format(player.currentHealth) + "/"
                    + amountFormatter.format(player.maxHealth)
        )
        mpBar.setValues(player.currentMana, player.maxMana)
        mpValueLabel.setText(
            amountFormatter.format(player.currentMana) + "/" + amountFormatter.format(
                player.maxMana
            )
        )
        // The percent label receives the ratio, not a percentage: 30 mana out of 120 passes 0.25
        // to toPercent.
        mpPercentLabel.setText(AmountFormatter.toPercent(player.currentMana / player.maxMana))
        xpBar.setValues(player.experience, player.requiredExperience)
        // Experience goes through formatBigNumber, while health and mana use the plain format
        // call.
        xpValueLabel.setText(
            amountFormatter.formatBigNumber(player.experience) + "/" + amountFormatter.formatBigNumber(
                player.requiredExperience
            )
        )
        xpPercentLabel.setText(AmountFormatter.toPercent(player.experience / player.requiredExperience))
        // The encumbrance bar is driven by hunger against a fixed ceiling of 100. A value of 120
        // is past the ceiling and switches the fill to red, while 100 or less stays orange.
        val maxEncumbrance = 100f
        encumbranceBar.setValues(player.hunger, maxEncumbrance)
        val color = if (player.hunger > maxEncumbrance) {
            LoadingScreen.uiResources.redColor
        } else {
            LoadingScreen.uiResources.orangeColor
        }
        encumbranceBar.setFillColor(color)
    }

    fun setLevel(level: Int) {
        // Clearing and refilling one reusable builder avoids creating a new builder on every call.
        // Level 12 yields the text "12 level".
        levelBuilder.setLength(0)
        levelBuilder.append(level).append(levelSuffix)
        levelLabel.setText(levelBuilder.toString())
    }

    /**
     * The header row holds three cells: the level, the name expanding to push the icon right, and
     * the combat icon at a fixed unscaled 20 by 20. That is why each later row uses colspan(3) to
     * span the full width.
     */
    init {
        touchable = Touchable.enabled
        background = LoadingScreen.uiResources.playerStatusBgDrawable
        // The icon starts hidden, so it only appears after setCombatState reports combat.
        combatIcon.setVisible(false)
        encumbranceBar.setWidth(UiScale.scaleX(250f))
        encumbranceBar.setHeight(UiScale.scaleY(5f))
        pad(UiScale.scaleY(5f), UiScale.scaleX(5f), UiScale.scaleY(5f), UiScale.scaleX(5f))
        add(levelLabel)
        add(nameLabel).expand().left().padLeft(UiScale.scaleX(10f))
        add(combatIcon).right().width(20f).height(20f)
        row()
        add(hpRow).colspan(3)
        row()
        add(mpRow).colspan(3)
        row()
        add(xpRow).colspan(3)
        row()
        add(encumbranceBar).colspan(3).padTop(1f).padBottom(1f)
    }
}
