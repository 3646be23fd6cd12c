/*
 * Enables a view's default focus highlight; the prepare method does nothing at all.
 */
package app.compat;

import android.view.View;

public final class FocusHighlightHelper {
  public static void enableDefaultFocusHighlight(View host) {
    host.setDefaultFocusHighlightEnabled(true);
  }

  public static void prepareFocusHighlight() {
  }
}
