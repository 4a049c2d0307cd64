/*
 * Two package-level compile-time Float constants, visible across game_data.npc without imports.
 */
package game_data.npc

const val BASE_SPEED = 2.4f

const val SPEED_PER_LEVEL = 0.001f
