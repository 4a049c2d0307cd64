/*
 * A single-method callback for the owner of the character list, called to switch back to login.
 */
package characterlist

/**
 * Told when the player leaves the character list for the login screen.
 */
interface CharacterListListener {
    fun onLoginScreen()
}
