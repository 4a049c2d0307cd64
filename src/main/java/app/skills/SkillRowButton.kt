/*
 * Draws one skill as a checkable row. The top line holds the icon, the localized skill name, the
 * level text and the formatted progress percentage, and a progress bar spans all four columns
 * below. Active rows get a taller white bar, while inactive rows get a thin gray bar and lighten
 * to light gray while checked. setSkill refreshes the texts and the bar for new data, and act
 * polls the checked state each frame to swap the icon and the tint.
 */
package app.skills

import app.core.GameApp
import app.core2.LoadingScreen
import app.pelrito.scaleX
import app.pelrito.scaleY
import app.ui.UiFactory
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.ui.Button
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.obdafen.pionline.common.utils.AmountFormatter
import app.skills.Skill
import widgets.DualColorBar

class SkillRowButton(skill: Skill, private val active: Boolean) : Button(LoadingScreen.uiResources.skin, "skillRow") {

    var skill: Skill = skill
        private set

    /**
     * Starts false to match the unchecked icon set at the end of init, so act reacts only to real
     * changes.
     */
    private var lastChecked = false
    private val icon = Image(
        LoadingScreen.uiResources.meatDrawable
    )
    private val valueLabel = LoadingScreen.uiResources.createLabel("?", UiFactory.LabelType.BIG)
    private val percentLabel =
        LoadingScreen.uiResources.createLabel("0/100", UiFactory.LabelType.SKILLBAR_PRECENT)
    private val rankLabel = LoadingScreen.uiResources.createLabel(
        "?",
        UiFactory.LabelType.SLIGHTLY_BIG
    )

    private val progressBar = DualColorBar(Color.BLACK, Color.WHITE)
    private val amountFormatter = AmountFormatter()

    init {

        add(icon).width(scaleX(25f)).height(scaleY(25f)).bottom().left()
            .pad(scaleX(4f))
        add(valueLabel).padLeft(scaleX(4f)).padTop(scaleY(4f))
            .padBottom(scaleY(2f)).left()
            .expandX()
        add(rankLabel).padRight(scaleX(4f)).padBottom(scaleY(2f)).bottom()
        add(percentLabel).padTop(scaleY(2f))
            .padLeft(scaleX(4f)).padRight(scaleX(4f)).padBottom(scaleY(4f))
            .bottom()

        row()

        // Heights are in unscaled units before scaleY: 7 for active rows and 3 for inactive ones.
        val barHeight = if (active) 7f else 3f
        val barColor = if (active) Color.WHITE else Color.GRAY
        tintBars(barColor)

        add(progressBar).colspan(4).height(scaleY(barHeight))
            .padRight(scaleX(4f)).padLeft(scaleX(4f)).padBottom(scaleY(4f))
            .fillX()

        // Replaces the constructor's placeholder texts and fills the bar before the first draw.
        setSkill(skill)

        icon.drawable = LoadingScreen.uiResources.getSkillIcon(skill.name, false)

    }

    private fun tintBars(color: Color) {
        progressBar.setBarColor(color)
        valueLabel.color = color
        rankLabel.color = color
        percentLabel.color = color
    }

    fun setSkill(skill: Skill) {
        this.skill = skill
        rankLabel.setText(GameApp.dictionary.levelText(skill.level.toInt()))
        progressBar.setPercentage(skill.progressPercent, 1f)
        valueLabel.setText(GameApp.dictionary.skillName(skill.name))
        percentLabel.setText("(${amountFormatter.formatPercentage(skill.progressPercent)}%)")
    }

    override fun act(delta: Float) {
        super.act(delta)

        // Compares against the previous frame, so the icon lookup and the re-tint run once per
        // check change rather than on every frame.
        if (isChecked != lastChecked) {
            lastChecked = isChecked
            icon.drawable = LoadingScreen.uiResources.getSkillIcon(skill.name, isChecked)
            // Active rows keep their white tint in both states.
            if (!active) {
                val color = when (isChecked) {
                    true -> Color.LIGHT_GRAY
                    else -> Color.GRAY
                }
                tintBars(color)
            }
        }

    }

}
