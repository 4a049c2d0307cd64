/*
 * Lists the two behaviours a monster can be given: PASSIVE or AGGRESSIVE.
 */
package game_data.npc.utils

enum class Behavior {
    PASSIVE,
    AGGRESSIVE
}
