/*
 * Stand-in for the Kotlin runtime's range helpers that this app's code calls under the short name
 * a.e.d: the range up to an excluded end, and a random pick from a range. Written from its
 * callers.
 */
package a.e;

public final class d {

  private d() {
  }

  /** The range from first up to end, end excluded. */
  public static c a(int first, int end) {
    return new c(first, end - 1);
  }

  /** A random int of the range; an empty range has none and throws. */
  public static int a(c range, a.d.d random) {
    if (range.last < range.first) {
      throw new IllegalArgumentException("cannot pick from the empty range " + range);
    }
    return random.a(range.first, range.last + 1);
  }
}
