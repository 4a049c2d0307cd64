// Stand-in for kotlin-reflect's KotlinType as the project's app/types piece uses it: unwrap() and the
// declaration descriptor of the type's constructor.
package app.types.substitution

interface TypeKey {
    fun unwrap(): TypeKey

    val declarationDescriptor: Any?
}
