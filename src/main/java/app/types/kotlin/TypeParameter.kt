/*
 * Describes an annotated type parameter by its name, upper bounds and variance.
 */
package app.types.kotlin

import kotlin.reflect.jvm.internal.impl.types.Variance

interface TypeParameter : Annotated {
    val name: String
    val upperBounds: List<UpperBoundInfo>
    val variance: Variance
}
