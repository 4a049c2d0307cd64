/*
 * Shows short fading messages in two centered labels: a big one for location arrivals and
 * level-ups, and a normal one for skill, online-status, party and auto-combat notices. Every
 * message goes through showFadingText, which restarts the label's animation, so a new message
 * replaces one still showing. draw compares the world's tracked location names with those seen
 * last frame to announce arrivals. A skill listener registered in init reports level changes.
 */
package app.hud

import app.core2.LoadingScreen
import app.core2.WorldScreen
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.utils.Align
import com.obdafen.pionline.common.packets.OnScreenMessage
import com.obdafen.pionline.common.utils.logging.logWarning
import com.obdafen.pionline.common.utils.mathematics.SkillName
import app.ui.UiFactory
import app.pelrito.UiScale
import app.skills.SkillService
import app.skills.Skill
import app.core.GlobalRegistry
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MessageOverlay : Table(), KoinComponent {

	private val levelLabel = LoadingScreen.uiResources.createLabel("Big Label ", UiFactory.LabelType.BIG)
	private val messageLabel = LoadingScreen.uiResources.createLabel("Normal Label")
	private val shownMessages = mutableSetOf<String>()
	private val skillService: SkillService by inject()

	init {
		defaults().width(UiScale.scaleX(960f)).padBottom(UiScale.scaleY(5f)).center()
		levelLabel.setAlignment(Align.center)
		messageLabel.setAlignment(Align.center)
		add(levelLabel)
		row()
		add(messageLabel)

		levelLabel.isVisible = false
		messageLabel.isVisible = false

		skillService.listen(object : SkillService.Listener() {
			override fun onSkillUpdated(skill: Skill) {
				val oldSkill = getSkill(skill.name)
				// Only whole-level changes count: 4.3 to 4.9 shows nothing, while 4.9 to 5.1 shows
				// level 5. A skill with no previous entry always shows, and the old value is read
				// before super.onSkillUpdated runs.
				if (oldSkill == null || skill.level.toInt() != oldSkill.level.toInt()) {
					showSkillIncreased(skill.name, skill.level.toInt())
				}
				super.onSkillUpdated(skill)
			}
		})
	}


	/**
	 * Maps known location names to display text. Any other name logs a warning and yields null, so
	 * draw shows nothing for it.
	 */
	private fun getNamedLocationDisplayName(name: String?): String? {
		return when (name) {
			"tavern" -> "Tavern"
			"Grimevale" -> "Grimevale"
			"arena" -> "Combat arena"
			else -> {
				logWarning(this, "getNamedLocationDisplayName", "No name for location:$name")
				null
			}
		}
	}

	private fun showFadingText(label: Label, text: String, delay: Float) {
		// Clearing pending actions stops a running fade from hiding the new text. The label starts
		// fully transparent, fades in over 1 s, waits delay seconds and fades out over 1 s, so a
		// delay of 3 keeps it up about 5 s.
		label.clearActions()
		label.setText(text)
		label.isVisible = true
		label.color.a = 0f
		label.addAction(Actions.sequence(Actions.fadeIn(1f), Actions.delay(delay), Actions.fadeOut(1f), Actions.visible(false)))
	}

	override fun draw(batch: Batch?, parentAlpha: Float) {
		super.draw(batch, parentAlpha)

		// Announces the first location that was not present in the previous frame
		WorldScreen.trackedNames.find { !shownMessages.contains(it) }?.let { locationName ->
			getNamedLocationDisplayName(locationName)
		}?.let {
			showFadingText(levelLabel, it, 1f)
		}

		// Remembering this frame's names means a location is announced once per entry, and again
		// only after it drops out of the tracked set.
		shownMessages.clear()
		shownMessages.addAll(WorldScreen.trackedNames)
	}

	fun showLevelIncreased(level: Int) {
		showFadingText(levelLabel, "Level increased to $level.", 3f)
	}

	fun showOnlineStatus(online: Boolean) {
		showFadingText(messageLabel, GlobalRegistry.texts.onlineStatus(online), 3f)
	}

	fun showPartyResponse(message: OnScreenMessage) {
		when (message.response) {
			OnScreenMessage.Message.PartyFull -> showFadingText(messageLabel, "Party is full", 3f)
			OnScreenMessage.Message.PlayerInParty -> showFadingText(messageLabel, "Player already in party", 3f)
			else -> {}
		}
	}

	fun showSkillIncreased(name: SkillName, level: Int) {
		showFadingText(messageLabel, "${GlobalRegistry.texts.skillName(name)} skill increased to $level level.", 3f)
	}

	fun showAutoCombat(enabled: Boolean) {
		showFadingText(messageLabel, app.core.GameApp.dictionary.attackModeDescription(enabled), 3f)
	}
}
