/*
 * An Invocable that returns V and adds no members of its own.
 */
package app.types.kotlin

interface ValueHolder<V : Any?> : Invocable<V> {
}
