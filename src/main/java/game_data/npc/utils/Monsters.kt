/*
 * Exposes the shared allMonsters map, keyed by strings, through a plain function call.
 */
package game_data.npc.utils

import game_data.npc.Npc

fun getAllMonsters(): Map<String, Npc.Monster> = allMonsters
