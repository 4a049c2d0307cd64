/*
 * Turns the server's skill packets into a name-keyed skill map, a loaded flag and the selected
 * weapon skill, and forwards each change to the registered listeners. A full list replaces the map
 * and a single update replaces one entry; each Listener keeps its own copy of the skills from the
 * calls it receives.
 */
package app.skills

import app.network.dispatch.PacketDispatcher
import com.obdafen.pionline.common.packets.CurrentWeaponSkillChanged
import com.obdafen.pionline.common.packets.PacketSkillListUpdated
import com.obdafen.pionline.common.packets.WeaponSkillUpdate
import com.obdafen.pionline.common.utils.mathematics.SkillName

/**
 * Keeps the player's skills from the server and tells listeners about the list, single skill
 * updates and the selected weapon skill.
 */
class SkillService : PacketDispatcher() {

    /**
     * Caches the skills it has been told about, so a subclass can read the old value with
     * getSkill before calling super.onSkillUpdated.
     */
    open class Listener {
        private val skills = LinkedHashMap<SkillName, Skill>()

        open fun onSkillSelected(skillName: SkillName?) {}

        open fun onSkillsLoaded(skills: List<Skill>) {
            // Clearing first drops skills that are absent from the new list.
            this.skills.clear()
            skills.forEach { this.skills[it.name] = it }
        }

        open fun onSkillUpdated(skill: Skill) {
            skills[skill.name] = skill
        }

        fun getSkill(name: SkillName): Skill? = skills[name]

        fun findSkill(name: SkillName): Skill? = getSkill(name)
    }

    private val listeners = mutableListOf<Listener>()
    private val skills = LinkedHashMap<SkillName, Skill>()
    private var loaded = false
    private var selected: SkillName? = null

    init {
        PacketSkillListUpdated::class + { packet ->
            skills.clear()
            packet.skills.forEach { skills[it.name] = Skill(it) }
            // From now on addListener replays the state to new listeners.
            loaded = true
            val list = skills.values.toList()
            // Iterates over a copy, so a listener may add or remove listeners during the call
            // without a ConcurrentModificationException.
            listeners.toList().forEach { it.onSkillsLoaded(list) }
        }
        WeaponSkillUpdate::class + { packet ->
            // The update carries no abilities; the skill keeps the ones it had.
            val skill = Skill(
                packet.skillName,
                packet.value,
                packet.percentBonusForNextLevel,
                packet.totalPercentBonusForSkill,
                skills[packet.skillName]?.abilities ?: emptyArray(),
            )
            // Overwrites or adds the entry, so an update for a skill not in the list adds it with
            // no abilities.
            skills[skill.name] = skill
            listeners.toList().forEach { it.onSkillUpdated(skill) }
        }
        CurrentWeaponSkillChanged::class + { packet ->
            selected = packet.skill
            listeners.toList().forEach { it.onSkillSelected(packet.skill) }
        }
    }

    /** A listener added late gets the current state at once. */
    fun addListener(listener: Listener) {
        listeners.add(listener)
        // Before the first list nothing is replayed, and the listener hears of it along with
        // everyone else. A listener added twice receives every call twice.
        if (loaded) {
            listener.onSkillsLoaded(skills.values.toList())
            listener.onSkillSelected(selected)
        }
    }

    fun listen(listener: Listener) = addListener(listener)

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }
}
