package app.network

/**
 * The connection listener, under the package name ServerSelectScreen imports it from.
 */
typealias ConnectionListener = app.listeners.ConnectionListener
