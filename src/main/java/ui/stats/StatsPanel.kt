/*
 * Builds a character status panel once, at construction, and refreshes it through `update`. The
 * left column stacks the identity rows, four bar rows (HP, MP, XP, hunger) and the PvP/PK/karma
 * rows. A tinted vertical divider sits in the middle, and the right column holds two sub-columns
 * of combat and regen stats. The panel keeps the value labels and bars as fields and shares them
 * with the row widgets, so `update` only sets text and bar values and never rebuilds the layout.
 * Column widths come from companion values derived from `BaseDialog.sizes.width`.
 */
package ui.stats

import app.character.render.CreatureDto
import app.character.render.GameSession
import app.core2.LoadingScreen
import app.debug.BaseDialog
import app.pelrito.UiScale
import app.hud2.BasePanel
import app.widgets.DualColorBar
import app.widgets.ProgressBar2
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.utils.AmountFormatter

class StatsPanel : BasePanel() {

    private val formatter: AmountFormatter = AmountFormatter()

    /**
     * HP uses `ProgressBar2` rather than a plain `DualColorBar`; since `BarRow` takes a
     * `DualColorBar`, `ProgressBar2` must be a subtype of it.
     */
    private val hpBar: ProgressBar2 = ProgressBar2(Color.BLACK)
    /**
     * The "0/0" text is a placeholder that stays visible until the first `update` call.
     */
    private val hpLabel: Label = LoadingScreen.uiResources.createLabel("0/0")

    private val mpBar: DualColorBar = DualColorBar(Color.BLACK, LoadingScreen.uiResources.manaBarColor)
    private val mpLabel: Label = LoadingScreen.uiResources.createLabel("0/0")

    private val xpBar: DualColorBar = DualColorBar(Color.BLACK, LoadingScreen.uiResources.experienceBarColor)
    private val xpLabel: Label = LoadingScreen.uiResources.createLabel("0/0")

    private val hungerBar: DualColorBar = DualColorBar(Color.BLACK, LoadingScreen.uiResources.orangeColor)
    private val hungerLabel: Label = LoadingScreen.uiResources.createLabel("0")

    private val levelLabel: Label = LoadingScreen.uiResources.createLabel("1")
    private val nameLabel: Label = LoadingScreen.uiResources.createLabel("name")
    private val titleLabel: Label = LoadingScreen.uiResources.createLabel("title")

    /**
     * The label fields are handed to these rows and also kept here, which is how `update` reaches
     * the text shown inside each `InfoRow`.
     */
    private val levelRow = InfoRow(title = "Level:", levelLabel)
    private val nameRow = InfoRow(title = "Name:", nameLabel)
    private val titleRow = InfoRow(title = "Title:", titleLabel)

    private val attackRow: StatRow = StatRow(title = "Attack:", iconName = "character_status_icon_10")
    private val defenceRow: StatRow = StatRow(title = "Defence:", iconName = "character_status_icon_15")
    private val attackSpeedRow: StatRow = StatRow(title = "Atk. Speed:", iconName = "character_status_icon_11")
    private val speedRow: StatRow = StatRow(title = "Speed:", iconName = "character_status_icon_20")
    private val karmaRow: StatRow = StatRow(title = "Karma:", iconName = "character_status_icon_07")
    private val pvpKillsRow: StatRow = StatRow(title = "PvP Kills:", iconName = "character_status_icon_05")
    private val pkKillsRow: StatRow = StatRow(title = "PK Kills:", iconName = "character_status_icon_06")

    private val healthRegenRow: StatRow = StatRow(title = "Health Regen:", iconName = "character_status_icon_03")
    private val manaRegenRow: StatRow = StatRow(title = "Mana Regen:", iconName = "character_status_icon_02")
    private val critChanceRow: StatRow = StatRow(title = "Critical Chance:", iconName = "character_status_icon_13")
    private val critPowerRow: StatRow = StatRow(title = "Critical Power:", iconName = "character_status_icon_12")
    private val accuracyRow: StatRow = StatRow(title = "Accuracy:", iconName = "character_status_icon_18")
    private val evasionRow: StatRow = StatRow(title = "Evasion:", iconName = "character_status_icon_19")
    private val lifeStealRow: StatRow = StatRow(title = "Life Steal:", iconName = "character_status_icon_14")
    private val blockChanceRow: StatRow = StatRow(title = "Block Chance:", iconName = "character_status_icon_17")
    private val blockDefenceRow: StatRow = StatRow(title = "Block Defence:", iconName = "character_status_icon_16")

    private val hpRow: BarRow = BarRow(bar = hpBar, title = "HP", value = hpLabel, iconName = "character_status_icon_00")
    private val mpRow: BarRow = BarRow(bar = mpBar, title = "MP", value = mpLabel, iconName = "character_status_icon_01")
    private val xpRow: BarRow = BarRow(bar = xpBar, title = "XP", value = xpLabel, iconName = "character_status_icon_09")
    private val hungerRow: BarRow = BarRow(bar = hungerBar, title = "Hunger", value = hungerLabel, iconName = "character_status_icon_08")

    /**
     * The divider reuses the progress knob drawable, tinted white in the init block and stretched
     * into a thin vertical line.
     */
    private val divider = Image(LoadingScreen.uiResources.progressKnobDrawable)

    init {
        // Top alignment keeps the left column, the divider and the right column starting at the
        // same height.
        defaults().top()

        run {
            val table = Table()
            run {
                val subTable4 = Table()
                subTable4.add(nameRow).left().row()
                subTable4.add(levelRow).left().row()
                subTable4.add(titleRow).left().row()
                table.add(subTable4).left().expandX().row()
            }
            run {
                val subTable3 = Table()
                subTable3.add(hpRow).row()
                subTable3.add(mpRow).row()
                subTable3.add(xpRow).row()
                subTable3.add(hungerRow).row()
                table.add(subTable3).left().expandX().padTop(10f).row()
            }
            run {
                val subTable2 = Table()
                subTable2.add(pvpKillsRow).row()
                subTable2.add(pkKillsRow).row()
                subTable2.add(karmaRow).row()
                table.add(subTable2).left().expandX().padTop(10f)
            }
            // The fixed width keeps the left column steady when label text grows or shrinks during
            // updates.
            add(table).expandY().width(tableWidth)
        }
        divider.setColor(LoadingScreen.uiResources.whiteColor)
        // `fillY` with `expand` stretches the divider over the full panel height, at a scaled
        // width of 3.
        add(divider).expand().width(UiScale.scaleX(3f)).fillY()
        ;
        run {
            val columns = Table()

            val table = Table()
            table.add(accuracyRow).row()
            // The 15-unit bottom padding after some rows splits each column into visual groups.
            table.add(attackSpeedRow).padBottom(15f).row()
            table.add(attackRow).row()
            table.add(critChanceRow).row()
            table.add(critPowerRow).padBottom(15f).row()
            table.add(lifeStealRow).row()

            val table2 = Table()
            table2.add(evasionRow).row()
            table2.add(speedRow).padBottom(15f).row()
            table2.add(defenceRow).row()
            table2.add(blockChanceRow).row()
            table2.add(blockDefenceRow).padBottom(15f).row()
            table2.add(healthRegenRow).row()
            table2.add(manaRegenRow).row()

            columns.add(table).top()
            columns.add(table2).padLeft(5f).top()
            // The right column is given the remaining 5/9 share of the dialog width.
            add(columns).expandY().padTop(15f).width(rightTableWidth)
        }
    }

    fun update(player: GameSession) {
        val creature: CreatureDto = player.creature
        // Dividing by 100 and multiplying by 100 leaves the hunger value unchanged apart from
        // rounding up, so a hunger of 42.3 displays as 43%.
        val hungerPercent: Int = MathUtils.ceil((creature.hunger / 100f) * 100)

        nameLabel.setText(creature.name)
        levelLabel.setText(creature.level)
        titleLabel.setText(creature.title)

        hpBar.setValues(creature.currentHealth, creature.maxHealth)
        hpLabel.setText(formatter.format(creature.currentHealth) + "/" + formatter.format(creature.maxHealth))

        mpBar.setValues(creature.currentMana, creature.maxMana)
        mpLabel.setText(formatter.format(creature.currentMana) + "/" + formatter.format(creature.maxMana))

        // XP and karma go through `formatBigNumber`, while HP, MP and the combat stats go through
        // `format`.
        xpBar.setValues(creature.experience, creature.requiredExperience)
        xpLabel.setText(formatter.formatBigNumber(creature.experience) + "/" + formatter.formatBigNumber(creature.requiredExperience))

        // The hunger bar's maximum is fixed at 100, so hunger is drawn on a 0–100 scale.
        hungerBar.setValues(player.creature.hunger, 100f)
        hungerLabel.setText(hungerPercent.toString() + "%")

        pvpKillsRow.setValue(creature.pvpKills.toString())
        pkKillsRow.setValue(creature.pkKills.toString())
        karmaRow.setValue(formatter.formatBigNumber(creature.karma))

        attackRow.setValue(formatter.format(creature.attack))
        defenceRow.setValue(formatter.format(creature.defence))
        // Speed and regen values use `getDecimal`, while the chance, power and life-steal values
        // go through the static `toPercent`.
        attackSpeedRow.setValue(formatter.getDecimal(creature.attackSpeed))
        speedRow.setValue(formatter.getDecimal(creature.speed))

        accuracyRow.setValue(formatter.format(creature.accuracy))
        evasionRow.setValue(formatter.format(creature.evasion))
        lifeStealRow.setValue(AmountFormatter.toPercent(creature.lifeSteal))
        healthRegenRow.setValue(formatter.getDecimal(creature.regenHealth))
        manaRegenRow.setValue(formatter.getDecimal(creature.regenMana))
        critChanceRow.setValue(AmountFormatter.toPercent(creature.criticalChance))
        critPowerRow.setValue(AmountFormatter.toPercent(creature.criticalPower))
        blockChanceRow.setValue(AmountFormatter.toPercent(creature.blockChance))
        blockDefenceRow.setValue(formatter.format(creature.blockDefence))
    }

    companion object {
        /**
         * Both widths are computed once, from `BaseDialog.sizes.width`, when the companion is
         * first used. With a width of 900, the left table gets 900 / 9 × 4 − 35 = 365 and the
         * right table gets 500.
         */
        @Deprecated("")
        private val tableWidth: Float = BaseDialog.sizes.width / 9f * 4 - 35f

        @Deprecated("")
        private val rightTableWidth: Float = BaseDialog.sizes.width / 9f * 5
    }

}
