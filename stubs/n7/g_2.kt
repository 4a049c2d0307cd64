// Stand-in for kotlin-reflect's JvmProtoBufUtil (obfuscated as n7.g_2; j = readFunctionDataFrom) and the
// function proto it returns (o0 = getTypeTable). The metadata reader is not reachable under these names,
// so reading throws.
package n7

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver

object g_2 {
    fun j(data1: Array<String>, data2: Array<String>): Pair<NameResolver, FunctionProto> =
        throw UnsupportedOperationException("Reading function metadata is not available in this build")

    interface FunctionProto {
        fun o0(): Any
    }
}
