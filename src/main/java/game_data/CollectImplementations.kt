package game_data

import kotlin.reflect.KClass

// Walks the nested classes recursively and gathers the instances found at the leaves.
fun <T : Any> KClass<T>.collectImplementations(): List<T> {
  // A leaf whose objectInstance is null adds nothing to the result list.
  return sealedSubclasses.map { a: KClass<out T> ->
    if (!a.isSealed) {
      a.objectInstance?.let { listOf(it) } ?: emptyList()
    } else {
      a.collectImplementations()
    }
  }.flatten().map { it as T }
}

@JvmName("collectImplementationsOf")
fun <T : Any> collectImplementations(type: KClass<T>): List<T> = type.collectImplementations()
