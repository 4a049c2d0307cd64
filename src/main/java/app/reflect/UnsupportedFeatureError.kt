package app.reflect

/**
 * Thrown when attempting to access a feature which is not supported (yet) in Kotlin reflection.
 */
class UnsupportedFeatureError(message: String) : Error(message)
