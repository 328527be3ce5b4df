/*
 * Stand-in for the Kotlin runtime's checks that this app's code calls under the short name
 * a.c.a.c: the equality test, the null checks that throw, and the failure for a late-initialised
 * property read before it was set. Written from its callers.
 */
package a.c.a;

public final class c {

  private c() {
  }

  /** Equality that takes null on either side. */
  public static boolean a(Object first, Object second) {
    return first == null ? second == null : first.equals(second);
  }

  /** Throws when the value of the named expression is null. */
  public static void a(Object value, String expression) {
    if (value == null) {
      throw new IllegalStateException(expression + " must not be null");
    }
  }

  /** Throws when the named parameter is null. */
  public static void b(Object value, String parameter) {
    if (value == null) {
      throw new IllegalArgumentException("parameter " + parameter + " must not be null");
    }
  }

  /** Throws for the named property, which was read before it was set. */
  public static void b(String property) {
    throw new IllegalStateException("property " + property + " has not been initialised");
  }
}
