package keys

/**
 * Creates a String qualifier for the given name.
 */
fun keyOf(name: String): StringKey = StringKey(name)
