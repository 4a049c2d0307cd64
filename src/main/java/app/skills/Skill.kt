/*
 * An immutable record of one skill, built from a PacketSkill or, for single updates, field by
 * field; level 12.75 reads as rank 12 with progressPercent 0.75.
 */
package app.skills

import com.obdafen.pionline.common.packets.PacketAbility
import com.obdafen.pionline.common.packets.PacketSkill
import com.obdafen.pionline.common.utils.mathematics.SkillName
import kotlin.math.floor

/**
 * One skill of the player as the server reported it. The whole part of the level is the rank, the
 * fraction the progress towards the next one.
 */
class Skill(
    val name: SkillName,
    val level: Double,
    val nextBonus: Float,
    val totalBonus: Float,
    val abilities: Array<PacketAbility>,
) {
    /**
     * Copies the packet's fields in order, and the packet's value becomes level.
     */
    constructor(packet: PacketSkill) : this(
        packet.name,
        packet.value,
        packet.percentBonusForNextLevel,
        packet.totalPercentBonusForSkill,
        packet.abilities,
    )

    val skillName: SkillName get() = name

    /** Progress to the next rank, 0..1. */
    val progressPercent: Float get() = (level - floor(level)).toFloat()
}
