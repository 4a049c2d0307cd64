// Stand-in for Koin's org.koin.mp.KoinPlatformTools under its obfuscated name (sb.a_2.a; e = safeHashMap,
// f = synchronized); it forwards to the real KoinPlatformTools.
package sb

import org.koin.mp.KoinPlatformTools

class a_2 private constructor() {
    fun <K, V> e(): MutableMap<K, V> = KoinPlatformTools.safeHashMap()

    fun <R> f(lock: Any, block: () -> R): R = KoinPlatformTools.synchronized(lock, block)

    companion object {
        @JvmField
        val a = a_2()
    }
}
