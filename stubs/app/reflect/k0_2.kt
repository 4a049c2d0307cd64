// Stand-in for kotlin-reflect's internal kotlin.reflect.jvm.internal.WeakClassLoaderBox (obfuscated as k0_2):
// a map key that holds its class loader weakly and compares loaders by identity.
package app.reflect

import java.lang.ref.WeakReference

/**
 * Lacks toString; kotlin-reflect's WeakClassLoaderBox prints its class loader instead.
 */
internal class k0_2(classLoader: ClassLoader) {
    private val ref: WeakReference<ClassLoader> = WeakReference(classLoader)
    private val identityHashCode: Int = System.identityHashCode(classLoader)
    private var temporaryStrongRef: ClassLoader? = classLoader

    fun a(classLoader: ClassLoader?) {
        temporaryStrongRef = classLoader
    }

    override fun equals(other: Any?): Boolean = other is k0_2 && ref.get() === other.ref.get()

    override fun hashCode(): Int = identityHashCode
}
