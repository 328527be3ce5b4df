/*
 * Stand-in for the Kotlin runtime's collection helpers that this app's code calls under the short
 * name a.a.f: a shuffled copy, the first n items, and a list of an iterable such as a range.
 * Written from its callers.
 */
package a.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class f {

  private f() {
  }

  /** A new list of the items in a random order. */
  public static <T> List<T> a(Iterable<? extends T> items) {
    List<T> copy = c(items);
    Collections.shuffle(copy);
    return copy;
  }

  /** A new list of the first count items, or of all of them when there are fewer. */
  public static <T> List<T> a(Iterable<? extends T> items, int count) {
    List<T> all = c(items);
    return new ArrayList<>(all.subList(0, Math.min(count, all.size())));
  }

  /** A new list of the items in their order. */
  public static <T> List<T> c(Iterable<? extends T> items) {
    List<T> list = new ArrayList<>();
    for (T item : items) {
      list.add(item);
    }
    return list;
  }
}
