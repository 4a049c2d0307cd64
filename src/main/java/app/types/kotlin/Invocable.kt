/*
 * Declares a named callable that takes any arguments and returns an R.
 */
package app.types.kotlin

interface Invocable<R> {
    operator fun invoke(vararg args:Any?): R
    val name:String
}
