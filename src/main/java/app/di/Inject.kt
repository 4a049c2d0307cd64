/*
 * Lazy delegates over the Injectable's container.
 */
package app.di

import kotlin.reflect.KClass

/**
 * Resolved from the container on first use, so the first read must come after Koin is started.
 */
inline fun <reified T : Any> Injectable.inject(): Lazy<T> = lazy { container.get<T>() }

/**
 * Does the same for a class passed at run time instead of a reified one.
 */
fun <T : Any> Injectable.injectLazyMerge(clazz: KClass<T>): Lazy<T> = lazy { container.get<T>(clazz) }
