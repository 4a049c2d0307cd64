/*
 * Models how an NPC is drawn: either a named sprite or a character built from colour values.
 */
package game_data.npc.utils

sealed class Appearance {
    abstract val name: String

    /**
     * continuousAnimation defaults to false; WaterElemental passes true.
     */
    data class Sprite(override val name: String, val continuousAnimation: Boolean = false) : Appearance()

    data class Character(
        override val name: String,
        val skinColor: Int,
        val hairColor: Int,
        val primaryColor: Int,
        val secondaryColor: Int,
        val accentColor: Int,
    ) : Appearance()
}
