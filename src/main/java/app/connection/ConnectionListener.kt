package app.connection

/**
 * The connection listener, under the package name TimedScreen imports it from.
 */
typealias ConnectionListener = app.listeners.ConnectionListener
