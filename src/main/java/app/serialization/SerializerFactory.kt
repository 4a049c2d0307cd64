/*
 * Abstract factory building a serializer from its type-argument serializers.
 */
package app.serialization

import kotlinx.serialization.KSerializer

abstract class SerializerFactory private constructor() {

    abstract fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>
}
