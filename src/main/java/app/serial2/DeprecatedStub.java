/*
 * Holds no state, and its deprecated constructor ignores its argument.
 */
package app.serial2;

public final class DeprecatedStub {
  @Deprecated
  public DeprecatedStub(int unused) {
  }
}
