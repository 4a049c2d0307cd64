// Stand-in for kotlinx-serialization's internal kotlinx.serialization.modules.SerializersModuleImpl, in the
// project's app.serialization package (its SerializersModule is sealed): lookups in the four registered maps.
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlin.reflect.KClass

/**
 * Unlike kotlinx-serialization's module, polyBase2NamedSerializers is stored but never read. There
 * is no by-name deserializer lookup, default deserializer provider or dumpTo here.
 */
internal class SerializersModuleImpl(
    private val class2ContextualFactory: Map<KClass<*>, SerializerFactory>,
    private val polyBase2Serializers: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>,
    private val polyBase2NamedSerializers: Map<KClass<*>, Map<String, KSerializer<*>>>,
    private val polyBase2DefaultSerializerProvider: Map<KClass<*>, (Any) -> SerializationStrategy<*>?>
) : SerializersModule() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getContextual(kClass: KClass<T>, typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<T>? =
        class2ContextualFactory[kClass]?.createSerializer(typeArgumentsSerializers) as? KSerializer<T>

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getPolymorphic(baseClass: KClass<in T>, value: T): SerializationStrategy<T>? {
        if (!baseClass.isInstance(value)) return null
        val registered = polyBase2Serializers[baseClass]?.get(value::class) as? SerializationStrategy<T>
        if (registered != null) return registered
        return polyBase2DefaultSerializerProvider[baseClass]?.invoke(value) as? SerializationStrategy<T>
    }
}
