/*
 * Declares two no-argument callbacks, one for a single tap and one for a stop.
 */
package gesture;

public interface Callback {
  void onSingleTap();

  void onStop2();
}
