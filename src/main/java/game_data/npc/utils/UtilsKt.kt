/*
 * Indexes the collected monsters and characters by id, and looks them up from an id string,
 * returning null for an unknown id.
 */
package game_data.npc.utils

import game_data.collectImplementations
import game_data.npc.Npc

/**
 * When two entries share an id, associateBy keeps the last one.
 */
val allMonsters: Map<String, Npc.Monster> = collectImplementations(Npc.Monster::class).associateBy { it.id }

val allNpcs: Map<String, Npc.Character> = collectImplementations(Npc.Character::class).associateBy { it.id }

fun String.toMonster(): Npc.Monster? = allMonsters[this]

fun String.toNpc(): Npc.Character? = allNpcs[this]
