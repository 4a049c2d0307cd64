/*
 * Callbacks for the opening and closing of the game server connection.
 */
package app.listeners

/**
 * Told when the game server connection opens and closes; both run on the KryoNet thread.
 */
interface ConnectionListener {
    fun onConnected()

    fun onDisconnected()
}
