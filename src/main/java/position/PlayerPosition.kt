package position

/**
 * The same position class under the package this part of the code imports it from.
 */
typealias PlayerPosition = app.position.PlayerPosition
