/*
 * Looks up each class's name once through KoinPlatformTools.getClassName and serves later calls
 * from a shared map.
 */
package cache

import org.koin.mp.KoinPlatformTools
import kotlin.reflect.KClass

private val cache: MutableMap<KClass<*>, String> = KoinPlatformTools.safeHashMap()

fun KClass<*>.getFullName(): String = cache[this] ?: saveCache()

fun KClass<*>.saveCache(): String {
	val fullName = KoinPlatformTools.getClassName(this)
	cache[this] = fullName
	return fullName
}
