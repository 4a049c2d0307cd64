/*
 * Builds a kb.a_2 from the two flags, runs the declaration block on it, returns it.
 */
package app.inject2

inline fun module(
    hasUnboundedVariance: Boolean = false,
    hasAlreadyInjected: Boolean = false,
    moduleDeclaration: kb.a_2.() -> Unit
): kb.a_2 {
    val module = kb.a_2(hasUnboundedVariance, hasAlreadyInjected)
    moduleDeclaration(module)
    return module
}
