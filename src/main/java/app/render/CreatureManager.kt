package app.render

import app.character.render.Creature
import app.character.render.GameSession
import app.network.ServerConnection
import com.badlogic.gdx.graphics.Camera
import com.badlogic.gdx.utils.Pool
import com.obdafen.pionline.common.packets.PacketCharacterData
import com.obdafen.pionline.common.packets.PacketRemoveCharacter
import com.obdafen.pionline.common.packets.PlayerCompleteDataSet
import com.obdafen.pionline.common.utils.logging.logError
import game_data.position.ServerPosition
import position.PlayerPosition
import org.koin.core.component.KoinComponent
import tilemap.render.EffectLayer

class CreatureManager(
    layerDrawnBroadcaster: EffectLayer,
    packetCreature: PlayerCompleteDataSet,
) : KoinComponent {
    @get:JvmName("creatureList") val creatures = ArrayList<Creature>()
    private val pool = CreaturePool()
    @get:JvmName("session") val layer = GameSession(
        packetCreature,
        layerDrawnBroadcaster,
    )

    init {
        // Add the main player creature to the list of creatures
        creatures.add(layer.creature)
    }

    /**
     * Adds a new character to the list of visible creatures, unless it is already present.
     * @param characterData The character data of the new character to add.
     */
    fun addCharacter(characterData: PacketCharacterData) {
        synchronized(creatures) {
            // Database ids are unique in this list: a second packet for a known id is ignored, not
            // applied.
            val creature = creatures.find { it.databaseId == characterData.databaseId }
            if (creature != null) return

            // The pool may hand back a previously freed creature, so applyCharacterData must set
            // all its state.
            val newCreature = pool.obtain()
            newCreature.applyCharacterData(characterData)
            creatures.add(newCreature)
        }
    }

    /**
     * Clears all creatures from the game.
     */
    fun clear() {
        for (creature in creatures) {
            creature.dispose()
            pool.free(creature)
        }

        creatures.clear()
        layer.dispose()
        pool.clear()
    }

    /**
     * Searches for and returns a creature based on its unique identifier.
     * If a creature with the given ID is not found, this method will log an error
     * and send a character data request to the server.
     *
     * @param id The unique identifier of the creature to find.
     * @return The Creature object if found, or null if not found.
     */
    fun findCreature(id: String?): Creature? {
        // The lock is released before logging and the server request, so the network call never
        // holds it.
        synchronized(creatures) {
            val found = creatures.find { it.databaseId == id }
            if (found != null) return found
        }
        // A null id only returns null; every miss with a real id sends another request.
        if (id != null) {
            logError(this, "findCreature", "Creature with id:$id not found in nearby! Requesting from server.")
            ServerConnection.getInstance().requestCharacterData(id)
        }
        return null
    }

    fun getCreatures(): List<Creature> {
        synchronized(creatures) {
            return creatures
        }
    }

    fun getLayer(): GameSession {
        return layer
    }

    // The local player's session.
    val player: GameSession get() = layer

    fun getPlayerPosition(): PlayerPosition {
        return layer.creature.position
    }

    /**
     * Removes a character from the list of visible creatures based on the provided packet.
     *
     * @param packet The packet containing the character ID to be removed.
     */
    fun removeCharacter(packet: PacketRemoveCharacter) {
        synchronized(creatures) {
            val creature = creatures.find { it.databaseId == packet.id }
            if (creature != null) {
                // Taken out of the list first so no update or render reaches it after dispose.
                creatures.remove(creature)
                creature.dispose()
                pool.free(creature)
            }
        }
    }

    fun moveToPosition(targetLocation: ServerPosition) {
        // A dead or paused player sends nothing to the server and keeps the current destination.
        if (!layer.creature.isAlive() || layer.creature.movement.isPaused) {
            return
        }

        // The server is told before local movement starts.
        ServerConnection.getInstance().sendStartedMoving(targetLocation)
        layer.creature.movement.requestMove(targetLocation)
        layer.setDestination(targetLocation)
    }

    fun updateAnimations(delta: Float) {
        synchronized(creatures) {
            for (creature in creatures) {
                creature.update(delta)
            }
        }
    }

    fun render(
        delta: Float,
        worldCamera: Camera,
        stageCamera: Camera,
    ) {
        synchronized(creatures) {
            for (creature in creatures) {
                // Only creatures on the player's level get true; the rest are updated with false.
                when (creature.position.level == layer.creature.position.level) {
                    true -> creature.updateScreenPosition(worldCamera, stageCamera, true)
                    else -> creature.updateScreenPosition(worldCamera, stageCamera, false)
                }
            }
        }
    }

    class CreaturePool : Pool<Creature>() {
        override fun newObject(): Creature {
            return Creature()
        }
    }
}
