/*
 * Builds the local player's creature from the character packet and wires its movement callbacks to
 * the session. The creature's step callback calls through onTick, and reaching the end of a path
 * clears the destination. dispose cuts both links and empties the two rate trackers.
 */
package app.character.render

import app.core.RateTracker
import com.obdafen.pionline.common.CombatState
import com.obdafen.pionline.common.packets.PlayerCompleteDataSet
import game_data.position.ServerPosition
import tilemap.render.EffectLayer

/**
 * The local player's session in the world: the player's creature, built from the selected
 * character's data, its combat state, and the damage and experience rates shown on the HUD.
 */
class GameSession(
    packetCreature: PlayerCompleteDataSet,
    layerDrawnBroadcaster: EffectLayer,
) {
    /**
     * The local player.
     */
    val creature: Creature = Creature()

    /**
     * The local player, under the name the packet handling and chat use.
     */
    val player: Creature
        get() = creature

    var combatState: CombatState = CombatState.None
        /**
         * Changed only through updateCombatState.
         */
        private set

    /**
     * Damage dealt by the player, as a rate per second over the last 10 seconds.
     */
    val damageCounter = RateTracker(1, 10)

    /**
     * Experience gained by the player, as a rate per minute over the last 5 minutes.
     */
    val experienceCounter = RateTracker(60, 300)

    /**
     * Runs on every step the player takes.
     */
    var onTick: () -> Unit = {}

    /**
     * Where the player was last sent by a tap; null once the path has been walked.
     */
    private var destination: ServerPosition? = null

    /**
     * Starts from the supporter flag; setTitleUnlocked may later set it to true or false.
     */
    private var titleUnlocked = packetCreature.isSupporter

    init {
        creature.applyCharacterData(packetCreature.characterData)
        creature.applyStatistics(packetCreature.statistics)
        // The lambda reads onTick on every step, so a handler assigned after construction still
        // runs.
        creature.movement.onStep = { onTick() }
        creature.movement.onPathEnd = { destination = null }
    }

    fun updateCombatState(state: CombatState) {
        combatState = state
    }

    fun setDestination(position: ServerPosition) {
        destination = position
    }

    /**
     * Whether the player may set a title: supporters may, others after unlocking it.
     */
    fun hasStall(): Boolean = titleUnlocked

    fun setTitleUnlocked(unlocked: Boolean) {
        titleUnlocked = unlocked
    }

    /**
     * The creature itself is disposed with the other creatures by CreatureManager.
     */
    fun dispose() {
        // These become no-ops so that the creature, which CreatureManager disposes later, no
        // longer calls into this session.
        onTick = {}
        creature.movement.onStep = {}
        creature.movement.onPathEnd = {}
        damageCounter.clearSamples()
        experienceCounter.clearSamples()
        destination = null
    }
}
