package app.defaults

/**
 * Returns a new AnyModel on each call; nothing is cached.
 */
fun createAnyModel(): AnyModel = AnyModel()
