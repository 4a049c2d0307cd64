/*
 * Wraps a reflective member so it can be called with an argument array and exposes its parameter
 * and return types. The arity is the number of parameter types.
 */
package app.reflect2

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

interface Invocable<out M : Member> {
	@Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
	fun invoke(args: Array<*>): Any?
	val parameterTypes: List<Type>
	val member: M
	val returnType: Type

	/**
	 * Throws when the argument count differs from the arity.
	 */
	fun checkArgumentCount(args: Array<*>) {
		if (arity != args.size) {
			throw IllegalArgumentException("Callable expects $arity arguments, but ${args.size} were provided.")
		}
	}
}

val Invocable<*>.arity: Int
	get() = parameterTypes.size
