/*
 * Holds one static method whose empty body has no effect.
 */
package app.compat;

public final class NoOpHelper {
  public static void noOp() {
  }
}
