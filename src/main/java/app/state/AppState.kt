package app.state

/**
 * Common base of the scene states.
 */
abstract class AppState
