/*
 * Shows the character's skills as a scrollable list of checkable rows on the left and an ability
 * detail pane on the right, with a thin divider between them. SkillService pushes loaded, updated
 * and selected skills through a listener that fills skillsByName and then rebuilds or refreshes
 * the rows. Clicking a row asks the detail pane to show that skill. The ButtonGroup keeps at most
 * one row checked.
 */
package app.skills

import app.core.onEnabledClick
import app.core.padAll
import app.core.rowLayout
import app.core2.LoadingScreen
import app.pelrito.scaleX
import app.pelrito.scaleY
import app.hud2.BasePanel
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.utils.mathematics.SkillName
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import panels.PanelSizes
import app.skills.Skill
import app.skills.SkillService
import java.util.LinkedHashMap

class SkillListPanel : BasePanel(), KoinComponent {

	private class SkillPriorityComparator : Comparator<Skill> {
		/**
		 * The arguments are swapped so higher levels sort first: levels 5, 2 and 9 come out as 9,
		 * 5, 2.
		 */
		override fun compare(o: Skill, o1: Skill): Int {
			return compareValues(o1.level, o.level)
		}
	}

	private val skillService: SkillService by inject()

	private var lastSelected: SkillName? = null
	private var currentSkill: SkillName? = null
	/**
	 * This fixes the order of the active rows; skills left out here only appear in the sorted,
	 * inactive tail of the list.
	 */
	private val skillOrder = SkillName.values().filter { !it.isWeaponSkill }
	private val skillsByName = LinkedHashMap<SkillName, Skill>()
	private val skillButtons = ButtonGroup<SkillRowButton>()

	private val skillListener = object : SkillService.Listener() {
		override fun onSkillSelected(name: SkillName?) {
			currentSkill = name
			rebuildRows(name)
		}

		override fun onSkillsLoaded(skills: List<Skill>) {
			super.onSkillsLoaded(skills)
			skills.forEach { skill -> skillsByName[skill.name] = skill }
			rebuildRows(currentSkill)
		}

		override fun onSkillUpdated(skill: Skill) {
			super.onSkillUpdated(skill)
			skillsByName[skill.name] = skill
			refreshRow(skill)
		}
	}

	private val sideWidth = PanelSizes.width / 2 - scaleX(11f)

	// LEFT SIDE

	private val leftSide = Table()

	// RIGHT SIDE

	private val detailsPanel = AbilityListPane(sideWidth)

	init {
		skillService.addListener(skillListener)
		skillButtons.setMaxCheckCount(1)
		add(ScrollPane(leftSide)).growX().width(sideWidth).expandY().maxHeight(PanelSizes.height).top()
		add(Image(LoadingScreen.uiResources.progressKnobDrawable).apply {
			color = LoadingScreen.uiResources.whiteColor
		}).width(scaleX(3f)).fillY().padAll(4f)
		add(detailsPanel).width(sideWidth).height(PanelSizes.height)
	}

	override fun refresh() {
		currentSkill?.let { detailsPanel.showSkill(it) }
		rebuildRows(currentSkill)
	}

	private fun refreshRow(skill: Skill) {
		// Updates the matching row in place. When no row shows this skill yet, the whole list is
		// rebuilt with the last selection so the skill appears.
		for (cell in leftSide.cells) {
			(cell.actor as? SkillRowButton)?.let {
				if (it.skill.name == skill.name) {
					it.setSkill(skill)
					return
				}
			}
		}
		rebuildRows(lastSelected)
	}

	/**
	 * Rebuilds from scratch in three passes: the current skill first, then loaded skills in
	 * skillOrder, then every skill not yet added, sorted by descending level and drawn as inactive
	 * rows. The row whose name equals selected comes out checked.
	 */
	private fun rebuildRows(selected: SkillName?) {
		skillButtons.clear()
		leftSide.clear()
		val added = mutableListOf<SkillName>()
		currentSkill?.let { skillsByName[it] }?.let {
			addSkillRow(
				skill = it,
				active = true,
				name = selected,
				padBottom = scaleY(10f)
			)
			added.add(it.name)
		}
		// The extra bottom padding goes only to the entry at skillOrder's last index, and only if
		// that skill has been loaded.
		skillOrder.forEachIndexed { index, skillName ->
			skillsByName[skillName]?.let { skill ->
				addSkillRow(
					skill = skill,
					active = true,
					name = selected,
					padBottom = if (index == skillOrder.lastIndex) scaleY(10f) else 0f
				)
				added.add(skill.name)
			}
		}
		skillsByName.values.sortedWith(SkillPriorityComparator())
			.filter { !added.contains(it.name) }
			.forEach {
				addSkillRow(
					skill = it,
					active = false,
					name = selected
				)
			}
		// Kept so that refreshRow can rebuild the list with the same row checked.
		lastSelected = selected
	}

	private fun addSkillRow(skill: Skill, active: Boolean, name: SkillName?, padBottom: Float = 0f) {
		val button = SkillRowButton(skill, active)
		button.onEnabledClick { detailsPanel.showSkill(skill.name) }
		skillButtons.add(button)
		leftSide.add(button).width(sideWidth).rowLayout().padBottom(padBottom).height(scaleY(40f)).row()
		if (skill.name == name) {
			button.isChecked = true
		}
	}

}
