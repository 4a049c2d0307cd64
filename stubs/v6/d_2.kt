// Stand-in for kotlin-reflect's ReflectClassUtilKt (obfuscated as v6.d_2; f = safeClassLoader);
// it forwards to kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt.
package v6

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt

object d_2 {
    fun f(klass: Class<*>): ClassLoader = ReflectClassUtilKt.getSafeClassLoader(klass)
}
