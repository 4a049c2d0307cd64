/*
 * Lists party members as stacked cards, with a Leave party button that is visible only while at
 * least one card exists. It registers with the party manager in init, and each member change is
 * routed through processPartyOperation to add a card, remove cards or offer an invitation.
 * Invitations are filtered by the player's setting and shown as a 10-second confirmation dialog;
 * confirming asks the server to add the player to the party.
 */
package app.hud

import app.core.addActorCentered
import app.core.fadeInActor
import app.core.onEnabledClick
import app.core2.LoadingScreen
import app.network.ServerConnection
import app.party.PartyManager
import app.render.CreatureManager
import app.pelrito.UiScale
import app.ui.settings.VisibilitySetting
import app.core.GlobalRegistry
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.CombatState
import com.obdafen.pionline.common.utils.logging.logDebug
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PartyPanel(private val creaturesPresenter: CreatureManager) : Table(), KoinComponent {
	private val partyService: PartyManager by inject()
	private val members = mutableListOf<PartyMemberCard>()
	private val leaveButton = LoadingScreen.uiResources.createTextButton("Leave party")

	init {
		add(leaveButton).padTop(UiScale.scaleY(5f)).padBottom(UiScale.scaleY(5f)).width(UiScale.scaleX(130f)).height(UiScale.scaleY(30f))
		row()
		leaveButton.isVisible = false

		onEnabledClick(leaveButton) {
			ServerConnection.instance.leaveParty(creaturesPresenter.getLayer())
		}

		partyService.addListener(PartyOperationReference(this))
	}

	private fun addMember(memberId: String?, name: String?) {
		// A change without an id adds nothing, and a missing name is shown as "?".
		memberId ?: return

		PartyMemberCard(creaturesPresenter, memberId, name ?: "?").apply {
			members.add(this)
			this@PartyPanel.add(this)
		}
		row()
	}

	private fun processPartyOperation(it: PartyManager.MemberChange) {
		logDebug(this, "processPartyOperation", "processing $it")
		when (it) {
			is PartyManager.MemberChange.MemberAdded -> addMember(it.member.id, it.member.name)
			is PartyManager.MemberChange.MemberRemoved -> removeMember(it.member.id)
			is PartyManager.MemberChange.InvitationReceived -> onInvitationReceived(it.member.id, it.member.name)
		}
		leaveButton.isVisible = members.size > 0
	}

	private fun removeMember(memberId: String?) {
		// When the removed id is the local player's own database id, the player has left, so all
		// cards are cleared rather than one.
		if (memberId != creaturesPresenter.getLayer().creature.databaseId) {
			members.find { it.getMemberId() == memberId }.let {
				removeActor(it)
				members.remove(it)
			}
		} else {
			members.forEach { removeActor(it) }
			members.clear()
		}
		invalidateHierarchy()
	}

	private fun onInvitationReceived(memberId: String, name: String) {
		// Invites are dropped depending on the player's invite setting
		when (GlobalRegistry.settings.partyInviteFilter) {
			// With OFF every invite is shown, with IN_COMBAT only those arriving out of combat,
			// and with any other setting none.
			VisibilitySetting.OFF -> {}
			VisibilitySetting.IN_COMBAT -> if (creaturesPresenter.getLayer().combatState != CombatState.None) return
			else -> return
		}
		showInvite(name, memberId)
	}

	private fun showInvite(name: String, memberId: String) {
		ConfirmationDialog("$name invited you to party", 10f) {
			ServerConnection.instance.addToParty(memberId)
		}.apply {
			layoutTimerBar()
			this@PartyPanel.stage.addActorCentered(this, true)
			fadeInActor(this)
		}

	}

	/**
	 * Forwards each member change from the party manager to the panel.
	 */
	private class PartyOperationReference(private val panel: PartyPanel) : (PartyManager.MemberChange) -> Unit {
		override fun invoke(op: PartyManager.MemberChange) {
			panel.processPartyOperation(op)
		}
	}
}
