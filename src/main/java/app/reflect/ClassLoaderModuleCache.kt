/*
 * Caches one module object per class loader, held through a weak reference so an unused module can
 * be collected, and builds a new one when there is no entry or the stored reference has been
 * cleared.
 */
package app.reflect

import app.reflect.k0_2
import u6.k_2
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

private val moduleCache: ConcurrentMap<k0_2, WeakReference<k_2>> =
        ConcurrentHashMap<k0_2, WeakReference<k_2>>()

internal fun Class<*>.getOrCreateModule(): k_2 {
    val classLoader = v6.d_2.f(this)
    val key = k0_2(classLoader)
    var moduleRef = moduleCache[key]
    if (moduleRef != null) {
        val moduleFromCache = moduleRef.get()
        if (moduleFromCache != null) return moduleFromCache
        // The two-argument remove deletes the entry only if it still holds this cleared reference,
        // so a fresh entry from another thread is kept.
        moduleCache.remove(key, moduleRef)
    }
    val newModule = k_2.c.a(classLoader)
    try {
        // Another thread may have stored a module first; prefer a still-live one, drop stale entries and retry.
        while (true) {
            val ref = WeakReference(newModule)
            moduleRef = moduleCache.putIfAbsent(key, ref)
            // A null result means our reference was stored.
            if (moduleRef == null) return newModule
            val storedModule = moduleRef.get()
            if (storedModule != null) return storedModule
            moduleCache.remove(key, moduleRef)
        }
    } finally {
        key.a(null)
    }
}
