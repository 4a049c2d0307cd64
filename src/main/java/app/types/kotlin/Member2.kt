/*
 * Describes an annotated declaration with nullability, type arguments, names, a value and a
 * matching check.
 */
package app.types.kotlin

interface Member2<T> : Declaration, Annotated {
    override fun hashCode(): Int
    val isNullable: Boolean
    val arguments: List<Member2<out T>>
    val fqName: String
    val debugName: String
    val value: T
    fun matches(value:Any?): Boolean
}
