/*
 * Describes a property that is read from a receiver T, either by calling it or by indexing.
 */
package app.types.kotlin

interface TypedProperty<T,V> : ValueHolder<V>,Function1<T,V> {

    operator fun get(receiver: T): V
    val getter: Getter<T,V>

    interface Getter<T,V> : Function1<T,V>, Attributed
}
