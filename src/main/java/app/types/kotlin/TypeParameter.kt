package app.types.kotlin

/**
 * Declares its own name and does not extend Named.
 */
interface TypeParameter : Annotated {
    val name: String
    val upperBounds: List<UpperBoundInfo>
    val variance: Variance
}
