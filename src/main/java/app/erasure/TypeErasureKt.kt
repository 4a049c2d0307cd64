/*
 * Maps a Kotlin classifier or type to the KClass it erases to on the JVM. A KClass maps to itself;
 * a type parameter recurses into its first upper bound that is neither an interface nor an
 * annotation, else its first bound, else Any; anything else throws. For T : Comparable<T> it gives
 * Comparable.
 */
package app.erasure

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import p6.e_2
import p6.f_2

public fun KClassifier.jvmErasure(): KClass<*> {
    return when (this) {
        is KClass<*> -> this
        is KTypeParameter -> {
            val bounds = upperBounds
            // Prefer the first bound that is a class, not an interface or an annotation
            val actual = bounds.find {
                val descriptor = (it as j6.y_2).g().T0().s() as? e_2
                descriptor != null && descriptor.i() != f_2.INTERFACE && descriptor.i() != f_2.ANNOTATION_CLASS
            }
                ?: bounds.firstOrNull()
            actual?.jvmErasure() ?: Any::class
        }
        else -> throw j6.b0_2("Cannot calculate JVM erasure for type: $this")
    }
}

public fun KType.jvmErasure(): KClass<*> {
    return classifier?.jvmErasure() ?: throw j6.b0_2("Cannot calculate JVM erasure for type: $this")
}
