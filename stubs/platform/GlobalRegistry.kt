// Stand-in for Koin's org.koin.mp.KoinPlatformTools under the name platform.GlobalRegistry (createMap =
// safeHashMap, getClassName); it forwards to the real KoinPlatformTools.
package platform

import org.koin.mp.KoinPlatformTools
import kotlin.reflect.KClass

object GlobalRegistry {
    fun <K, V> createMap(): MutableMap<K, V> = KoinPlatformTools.safeHashMap()

    fun getClassName(kClass: KClass<*>): String = KoinPlatformTools.getClassName(kClass)
}
