/*
 * Stand-in for the Kotlin runtime's random source that this app's code uses under the short name
 * a.d.d, with its default instance b_3. Written from its callers.
 */
package a.d;

import java.util.Random;

public class d {

  public static final d b_3 = new d();

  private final Random random = new Random();

  private d() {
  }

  /** A random int from first up to end, end excluded. */
  public int a(int first, int end) {
    return first + random.nextInt(end - first);
  }
}
