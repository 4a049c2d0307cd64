// Stand-in for the iterator helpers the project's archive/ piece uses (the role of commons-collections' IteratorUtils).
package collections;

import java.util.Enumeration;
import java.util.Iterator;

/**
 * Unlike commons-collections' IteratorUtils, no method here rejects a null argument; a null fails
 * only on first use.
 */
public final class IterationUtils {
  private IterationUtils() {
  }

  public static <T> Enumeration<T> toEnumeration(Iterator<? extends T> iterator) {
    return new Enumeration<T>() {
      @Override
      public boolean hasMoreElements() {
        return iterator.hasNext();
      }

      @Override
      public T nextElement() {
        return iterator.next();
      }
    };
  }

  public static <T> Iterable<T> toIterable(Iterator<T> iterator) {
    return () -> iterator;
  }

  public static <T> Iterator<T> toIterator(Enumeration<? extends T> enumeration) {
    return new Iterator<T>() {
      @Override
      public boolean hasNext() {
        return enumeration.hasMoreElements();
      }

      @Override
      public T next() {
        return enumeration.nextElement();
      }
    };
  }
}
