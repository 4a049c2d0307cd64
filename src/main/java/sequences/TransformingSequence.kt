package sequences

/** A sequence which returns the results of applying the given [transformer] function to the underlying [sequence]. */
internal class TransformingSequence<T, R>
constructor(private val sequence: Sequence<T>, private val transformer: (T) -> R) : Sequence<R> {
	override fun iterator(): Iterator<R> = object : Iterator<R> {
		val iterator = sequence.iterator()
		
		override fun next(): R {
			// The transformer runs on every next() call and is not cached; hasNext() never invokes
			// it.
			return transformer(iterator.next())
		}
		
		override fun hasNext(): Boolean {
			return iterator.hasNext()
		}
	}
	
	/** A sequence which flattens the iterators that the given [iterator] function returns for each transformed value. */
	fun <E> flatMap(iterator: (R) -> Iterator<E>): Sequence<E> {
		// Passes the source sequence and transformer, not this sequence.
		return FlatteningSequence<T, R, E>(sequence, transformer, iterator)
	}
}
