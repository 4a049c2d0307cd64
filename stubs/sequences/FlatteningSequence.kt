// Stand-in for kotlin-stdlib's internal kotlin.sequences.FlatteningSequence: the items of the iterators
// that [iterator] returns for each transformed element of [sequence], in order.
package sequences

internal class FlatteningSequence<T, R, E>(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R,
    private val iterator: (R) -> Iterator<E>
) : Sequence<E> {
    override fun iterator(): Iterator<E> = object : Iterator<E> {
        val iterator = sequence.iterator()
        var itemIterator: Iterator<E>? = null

        override fun next(): E {
            if (!ensureItemIterator()) throw NoSuchElementException()
            return itemIterator!!.next()
        }

        override fun hasNext(): Boolean = ensureItemIterator()

        private fun ensureItemIterator(): Boolean {
            if (itemIterator?.hasNext() == true) return true
            while (iterator.hasNext()) {
                val nextItemIterator = iterator(transformer(iterator.next()))
                if (nextItemIterator.hasNext()) {
                    itemIterator = nextItemIterator
                    return true
                }
            }
            return false
        }
    }
}
