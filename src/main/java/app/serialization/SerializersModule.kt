/*
 * Sealed lookup for serializers, one by class and type-argument serializers, one by runtime value
 * under a base class. Both results are nullable, so callers must handle no match.
 */
package app.serialization

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy

sealed class SerializersModule {
    @Suppress("UNCHECKED_CAST")
    abstract fun <T : Any> getContextual(kClass: KClass<T>, typeArgumentsSerializers: List<KSerializer<*>> = emptyList()): KSerializer<T>?

    @Suppress("UNCHECKED_CAST")
    abstract fun <T : Any> getPolymorphic(baseClass: KClass<in T>, value: T): SerializationStrategy<T>?
}
