/*
 * Reads the Kotlin Metadata annotation on a function object's class, returns null when it or its
 * data1 array is missing, and otherwise builds a KFunction from the parsed proto and name table.
 */
package app.erasure

import kotlin.reflect.KFunction

public fun <R> Function<R>.readClassDescriptor(): KFunction<R>? {
  val metadata = javaClass.getAnnotation(Metadata::class.java) ?: return null
  val d1 = metadata.data1.takeIf(Array<*>::isNotEmpty) ?: return null
  val (nameResolver, proto) = n7.g_2.j(d1, metadata.data2)
  val version = n7.e_2(metadata.metadataVersion, (metadata.extraInt and 8) != 0)
  val typeTable = proto.o0()

  val descriptor = j6.j0_2.g(javaClass, proto, nameResolver, l7.g_2(typeTable), version, c8.v_2::loadFunction)

  @Suppress("UNCHECKED_CAST")
  return app.reflect.k_2(app.reflect.LocalScopeContainer, descriptor) as KFunction<R>
}
