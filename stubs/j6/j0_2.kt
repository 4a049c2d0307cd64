// Stand-in for kotlin-reflect's internal deserializeToDescriptor (obfuscated as j6.j0_2.g). The
// deserialization components are not reachable under these names, so it throws.
package j6

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver

object j0_2 {
    /**
     * Every argument goes unused, while kotlin-reflect builds the result through createDescriptor.
     */
    fun <M, D> g(
        moduleAnchor: Class<*>,
        proto: M,
        nameResolver: NameResolver,
        typeTable: l7.g_2,
        metadataVersion: n7.e_2,
        createDescriptor: (c8.v_2, M) -> D
    ): D = throw UnsupportedOperationException("Deserializing a descriptor is not available in this build")
}
