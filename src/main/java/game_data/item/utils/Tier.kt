/*
 * Four tiers, each pairing integerValue with a tierLevel threshold.
 */
package game_data.item.utils

enum class Tier(val integerValue: Int, val tierLevel: Int) {
    I(1, 1),II(2, 30),III(3, 60), IV(4, 85);

    /**
     * A sum with no matching entry gives IV, so III + 2 yields IV.
     */
    operator fun plus(tiersToAdd: Int): Tier {
        return entries.find { it.integerValue == this.integerValue + tiersToAdd } ?: IV
    }

    companion object {
        fun fromInteger(value: Int): Tier? = Tier.entries.find { it.integerValue == value }

        /**
         * Picks the highest tier whose tierLevel is at most level, so 70 gives III.
         */
        fun fromLevel(level: Int): Tier =
            values().last { level >= it.tierLevel }
    }
}
