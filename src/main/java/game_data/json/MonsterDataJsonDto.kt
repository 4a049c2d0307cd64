/*
 * Holds a monster's stats in a kotlinx-serializable shape and builds one from an Npc.Monster. The
 * conversion copies most fields one to one, turns each drop entry into a DropList through
 * DropList.create, and flattens the appearance into a plain string.
 */
package game_data.json

import game_data.npc.Npc
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior

import kotlinx.serialization.Serializable

/**
 * Monster information class that is serialized to and from json
 */
@Serializable
internal data class MonsterDataJsonDto(
    val behavior: Behavior,
    val experience: Int,
    val level: Int,
    val dropList: List<DropList>,
    val isBoss: Boolean,
    val attackRange: Float,
    val id: String,
    val name: String,
    val appearance: String,
    val health: Int,
    val defence: Int,
    val damage: Int,
    val speed: Float,
    val attackSpeed: Float,
    val criticalChance: Float,
    val criticalDamage: Float,
    val evasion: Int,
    val accuracy: Int,
    val attackParticle: String?,
    val title: String,
    val respawnTimeSec: Int
) {

    /**
     * Keeps the factory on the type, so callers convert a monster with
     * MonsterDataJsonDto.create(monster) and need no existing instance.
     */
    companion object {
        /**
         * The monster's range is stored as attackRange. A sprite appearance becomes its name, and
         * any other appearance becomes the literal "?", so that detail is lost in the DTO.
         */
        fun create(source: Npc.Monster): MonsterDataJsonDto {
            // Named arguments tie each value to its parameter, even though this list is ordered
            // differently from the constructor's declaration.
            return MonsterDataJsonDto(
                id = source.id,
                name = source.name,
                level = source.level,
                behavior = source.behavior,
                experience = source.experience,
                dropList = source.dropList.map { item -> DropList.create(item) },
                isBoss = source.isBoss,
                attackRange = source.range,
                appearance = (source.appearance as? Appearance.Sprite)?.name ?: "?",
                health = source.health,
                defence = source.defence,
                damage = source.damage,
                speed = source.speed,
                attackParticle = source.attackParticle,
                attackSpeed = source.attackSpeed,
                criticalChance = source.criticalChance,
                criticalDamage = source.criticalDamage,
                evasion = source.evasion,
                accuracy = source.accuracy,
                title = source.title,
                respawnTimeSec = source.respawnTimeSec
            )
        }
    }

}
