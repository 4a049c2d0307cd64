/*
 * Holds a drop's count range and denominator, and formats them as text.
 */
package game_data.npc.utils

data class DropChance(val maxDropped: Int, val denominator: Int, val minDropped: Int = maxDropped) {

    override fun toString(): String {
        // A range prints as (1-2), a fixed count as the bare number.
        val d = if (minDropped != maxDropped) "($minDropped-$maxDropped)" else minDropped
        return "$d:$denominator"
    }
}
