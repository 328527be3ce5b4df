/*
 * Stand-in for the Kotlin runtime's inclusive int range, which this app's code uses under the
 * short name a.e.c. Written from its callers.
 */
package a.e;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class c implements Iterable<Integer> {

  final int first;
  final int last;

  /** The ints from first to last, both included; empty when last is below first. */
  public c(int first, int last) {
    this.first = first;
    this.last = last;
  }

  @Override
  public Iterator<Integer> iterator() {
    return new Iterator<Integer>() {
      private long next = first;

      @Override
      public boolean hasNext() {
        return next <= last;
      }

      @Override
      public Integer next() {
        if (!hasNext()) {
          throw new NoSuchElementException();
        }
        return (int) next++;
      }
    };
  }

  @Override
  public String toString() {
    return first + ".." + last;
  }
}
