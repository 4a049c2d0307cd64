/*
 * A fun interface, so a lambda can serve as the listener.
 */
package app.listeners

/**
 * Receives the plain text messages the server connection broadcasts, such as "Login failed".
 */
fun interface MessageListener {
    fun onMessage(message: String)
}
