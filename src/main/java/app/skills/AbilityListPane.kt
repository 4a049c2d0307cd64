/*
 * Builds a scrollable list for one skill and rebuilds it whenever SkillService reports a new skill
 * list or an update to the shown skill. The listener's cache supplies the skill data, so showSkill
 * draws a skill only once the listener has been told about it.
 */
package app.skills

import app.core.GameApp
import app.core2.LoadingScreen
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.packets.utility.abilities.components.fromName
import com.obdafen.pionline.common.utils.mathematics.SkillName
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The right side of the skills tab: what the chosen skill gives on its next level, then each of
 * its abilities with its icon, the level it unlocks at and its description.
 */
class AbilityListPane(private val paneWidth: Float) : Table(), KoinComponent {
    private val skillService: SkillService by inject()
    private val content = Table()
    private var shownSkill: SkillName? = null

    private val listener = object : SkillService.Listener() {
        override fun onSkillsLoaded(skills: List<Skill>) {
            // super runs first so the cache holds the new list before showSkill reads it.
            super.onSkillsLoaded(skills)
            shownSkill?.let { showSkill(it) }
        }

        override fun onSkillUpdated(skill: Skill) {
            super.onSkillUpdated(skill)
            if (skill.name == shownSkill) showSkill(skill.name)
        }
    }

    init {
        top()
        add(ScrollPane(content)).width(paneWidth).grow().top()
        skillService.addListener(listener)
    }

    fun showSkill(name: SkillName) {
        // Stored before the lookup, so a skill that is not loaded yet is drawn once onSkillsLoaded
        // delivers it.
        shownSkill = name
        content.clear()
        content.top().left()
        val skill = listener.getSkill(name) ?: return
        val ui = LoadingScreen.uiResources
        // Leaves room for the 50 icon and 40 level columns and their padding, so a 400 wide pane
        // gives 290.
        val textWidth = paneWidth - 110f

        // The bonus line spans all three columns.
        content.add(ui.createLabel(GameApp.dictionary.describeSkillBonus(skill)).apply { setWrap(true) })
            .width(paneWidth - 10f).colspan(3).pad(5f).left().row()
        skill.abilities.forEach { ability ->
            content.add(AbilityIconStack(ability.name, ability.abilityState)).size(50f).pad(2f)
            content.add(SpellLevelStack(ability.levelUnlocked, ability.abilityState)).width(40f).pad(2f)
            content.add(ui.createLabel(GameApp.dictionary.describeAbility(fromName(ability.name))).apply { setWrap(true) })
                .width(textWidth).pad(2f).left().row()
        }
    }
}
