package game_data

import app.types.kotlin.b_2

// Walks the nested classes recursively and gathers the instances found at the leaves.
fun <T> b_2<*>.collectImplementations(): List<T> {
  // A leaf whose s() returns null adds nothing to the result list.
  return o().map { a: b_2<*> ->
    if (a.i()) {
      a.s()?.let { listOf(it) } ?: emptyList()
    } else {
      a.collectImplementations<T>()
    }
  }.flatten().map { it as T }
}
