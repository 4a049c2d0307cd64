/*
 * Reads ServerConnection.instance on every call rather than caching it, so callers get the current
 * connection.
 */
package network

import app.network.ServerConnection

/**
 * Gives the current game server connection.
 */
object ServerStateUpdater {
    fun getInstance(): ServerConnection = ServerConnection.instance
}
