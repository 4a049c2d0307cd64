package cache

import platform.GlobalRegistry
import kotlin.reflect.KClass

private val cache: MutableMap<KClass<*>, String> = GlobalRegistry.createMap()

/**
 * A miss looks up the name and stores it, so later calls skip the lookup.
 */
fun KClass<*>.getFullName(): String = cache[this] ?: saveCache()

fun KClass<*>.saveCache(): String {
	val fullName = GlobalRegistry.getClassName(this)
	cache[this] = fullName
	return fullName
}
