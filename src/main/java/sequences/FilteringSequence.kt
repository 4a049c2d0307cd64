package sequences

/**
 * A sequence that returns values from the underlying [sequence] as long as they match the given [predicate],
 * and ends at the first value that doesn't.
 */
internal class FilteringSequence<T>(private val sequence: Sequence<T>, private val predicate: (T) -> Boolean) : Sequence<T> {
	/**
	 * Iteration stops for good at the first value the predicate rejects, even if later values
	 * would match.
	 */
	override fun iterator(): Iterator<T> = object : Iterator<T> {
		val iterator = sequence.iterator()
		var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
		var nextItem: T? = null
		
		private fun calcNext() {
			if (iterator.hasNext()) {
				val item = iterator.next()
				if (predicate(item)) {
					nextItem = item
					nextState = 1
					return
				}
			}
			// Set on exhaustion or on the first rejected value, and never reset, so hasNext()
			// stays false from then on.
			nextState = 0
		}
		
		override fun next(): T {
			if (nextState == -1)
				calcNext()
			if (nextState == 0)
				throw NoSuchElementException()
			val result = nextItem as T
			nextItem = null
			// Marks the item consumed so the following call pulls a new one.
			nextState = -1
			return result
		}
		
		override fun hasNext(): Boolean {
			if (nextState == -1)
				calcNext()
			return nextState == 1
		}
	}
}
