/*
 * Server packet holding one leaderboard row: rank, level, top skill, kill counts and play time.
 * Identity rests on id alone, so two entries with the same id match in sets and maps even when
 * their rank or stats differ.
 */
package com.obdafen.pionline.common.packets

import com.obdafen.pionline.common.utils.mathematics.SkillName

data class LeaderboardEntry(val id: String,
                            var position: Int,
                            val name: String,
                            val level: Int,
                            val highestSkill: SkillName,
                            val highestSkillLevel: Int,
                            val pvpKills: Int,
                            val pkKills: Int,
                            val timeInGameSec: Long) : ServerPacket {

    /*
	 * Equality and hash code depend only on the ID.
	 */
    override fun equals(other: Any?): Boolean {
        // Anything that is not a LeaderboardEntry, null included, is unequal. Because the mutable
        // position stays out of equality and hashing, changing it keeps a stored entry in the
        // right hash bucket.
        return if (other !is LeaderboardEntry) {
            false
        } else id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

}
