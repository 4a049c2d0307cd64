/*
 * Describes an upper bound: its flexibility, its type arguments and its annotated constructor.
 */
package app.types.kotlin

interface UpperBoundInfo {
    val isFlexible: Boolean
    val argumentsList: List<TypeArgument>
    val constructor: Annotated
}
