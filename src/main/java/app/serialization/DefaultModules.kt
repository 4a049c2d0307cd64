/*
 * Serializers module whose contextual and polymorphic registries are all empty maps.
 */
package app.serialization

val defaultModule: SerializersModule = SerializersModuleImpl(
    class2ContextualFactory = mapOf(),
    polyBase2Serializers = mapOf(),
    polyBase2NamedSerializers = mapOf(),
    polyBase2DefaultSerializerProvider = mapOf()
)
