/*
 * Shows a centered popup with a character's name and level, plus buttons to invite, follow,
 * whisper or befriend them. The window is built once, added to the given stage and hidden;
 * showDetailsFor fills it from a PacketOpenDetails and fades it in. Each action uses the name or
 * database id stored from the last shown packet and hides the window afterwards. The shown flag
 * tracks visibility for callers through isShown.
 */
package app.hud

import app.core.fadeInActor
import app.core.fadeOutAndHide
import app.core.addActorCentered
import app.core.onEnabledClick
import app.core2.LoadingScreen
import app.core2.WorldScreen
import app.ui.UiFactory
import app.pelrito.UiScale
import app.network.ServerConnection
import app.party.PartyManager
import app.ui.ActionButton
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Window
import com.badlogic.gdx.utils.Align
import com.obdafen.pionline.common.packets.PacketOpenDetails
import com.obdafen.pionline.common.utils.logging.logError
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PlayerDetailsWindow(uiGroup: Stage) : Window("", LoadingScreen.uiResources.skin, "transparent") , KoinComponent{
	private val partyService: PartyManager by inject()
	private val nameLabel = LoadingScreen.uiResources.createLabel("", UiFactory.LabelType.BIG)
	private val levelLabel = LoadingScreen.uiResources.createLabel("", UiFactory.LabelType.NORMAL)
	private val inviteButton = ActionButton("Invite to party")
	private val followButton = LoadingScreen.uiResources.createTextButton("Follow")
	private val whisperButton = LoadingScreen.uiResources.createTextButton("Whisper")
	private val addFriendButton = ActionButton("Add to Friends")
	private var shown:Boolean = false
	private var characterName: String = ""
	private var databaseId: String = ""

	init {
		defaults().width(UiScale.scaleX(150f)).height(UiScale.scaleY(50f)).pad(UiScale.scaleY(5f), UiScale.scaleX(5f), UiScale.scaleY(5f), UiScale.scaleX(5f))
		nameLabel.setAlignment(Align.center)
		add(nameLabel).fillX().padBottom(0f).height(UiScale.scaleY(30f))
		row()
		levelLabel.setAlignment(Align.center)
		add(levelLabel).fillX().padTop(0f).height(20f)
		row()
		add(inviteButton)
		row()
		add(followButton)
		row()
		add(whisperButton)
		row()
		add(addFriendButton)
		row()

		inviteButton.onClick {
			ServerConnection.instance.inviteToParty(databaseId)
			hide()
		}

		onEnabledClick(followButton) {
			ServerConnection.instance.followCharacter(databaseId)
			hide()
		}

		onEnabledClick(whisperButton) {
			// Whisper stays client-side: it opens the chat log and starts a whisper to the stored
			// name instead of sending a request.
			fadeInActor(WorldScreen.interfacePresenter.chatLog)
			WorldScreen.interfacePresenter.chatLog.startWhisper(characterName)
			hide()
		}

		addFriendButton.onClick {
			ServerConnection.instance.sendFriendRequest(characterName, databaseId)
			hide()
		}

		pack()
		uiGroup.addActorCentered(this, true)
		hide()
	}

	private fun show() {
		// Running actions are cleared so the fade-in is the only animation on the window.
		clearActions()
		fadeInActor(this)
		shown = true
	}

	fun isShown(): Boolean = shown

	fun hide(){
		fadeOutAndHide(this)
		shown = false
	}

	fun showDetailsFor(details: PacketOpenDetails?) {
		if(details == null){
			logError(this, "showDetailFor", "Unable to show details. null packet!")
			return
		}

		// The invite and friend buttons are reset only when details for a different character
		// arrive, so reopening the same character keeps their state.
		if(databaseId != details.databaseId){
			addFriendButton.reset()
			inviteButton.reset()
		}

		characterName = details.name
		databaseId = details.databaseId

		nameLabel.setText(details.name)
		// A level of 12 is shown as "12lvl".
		levelLabel.setText("${details.level}lvl")

		// Invite is disabled for someone already in the party, and Add to Friends for an existing
		// friend.
		inviteButton.isDisabled = details.inParty
		addFriendButton.isDisabled = details.isFriend

		show()
	}
}
