/*
 * A single-method callback that receives the id string of the chosen character.
 */
package characterlist

/**
 * Told which character the player picked to enter the world with.
 */
interface CharacterSelectListener {
    fun onCharacterSelected(id: String)
}
