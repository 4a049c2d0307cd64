/*
 * Keeps the local party roster in step with incoming party packets and tells subscribers about
 * each change. The dispatcher hands every PartyOperation to processPartyOperation. For ADD and
 * LEAVE, it updates the member list and then calls each listener in the order it was registered.
 * INVITE only notifies. The lookup methods read the same list.
 */
package app.party

import app.network.dispatch.PacketDispatcher
import com.obdafen.pionline.common.packets.OperationType
import com.obdafen.pionline.common.packets.PartyOperation

class PartyManager : PacketDispatcher() {

    private val members = mutableListOf<PartyMember>()
    private val listeners = mutableListOf<(MemberChange) -> Unit>()

    init {
        genericHandler<PartyOperation>(::processPartyOperation)
    }

    private fun notifyListeners(memberChange: MemberChange) {
        for (listener in listeners) listener(memberChange)
    }

    private fun processPartyOperation(operation: PartyOperation) {
        val member = PartyMember(operation.name, operation.databaseId)

        // The when yields the event to publish. Any other operation type returns early, so it
        // changes nothing and no listener hears of it.
        val memberChange = when (operation.operationType) {
            OperationType.ADD -> {
                members += member
                MemberChange.MemberAdded(member)
            }
            OperationType.INVITE -> MemberChange.InvitationReceived(member)
            OperationType.LEAVE -> {
                // Removal uses data-class equality, so both name and databaseId must match. A
                // repeated ADD leaves a second equal entry, and one LEAVE removes only the first.
                members.remove(member)
                MemberChange.MemberRemoved(member)
            }
            else -> return
        }
        notifyListeners(memberChange)
    }

    fun addListener(listener: (MemberChange) -> Unit) {
        listeners += listener
    }

    fun hasMemberWithId(characterId: String): Boolean {
        return members.any { it.databaseId == characterId }
    }

    fun hasMemberNamed(characterName: String): Boolean {
        return members.any { it.name == characterName }
    }

    sealed class MemberChange {
        data class MemberAdded(val member: PartyMember) : MemberChange()
        data class MemberRemoved(val member: PartyMember) : MemberChange()
        data class InvitationReceived(val member: PartyMember) : MemberChange()
    }
}
