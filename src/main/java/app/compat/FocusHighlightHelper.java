package app.compat;

import widget.FocusHighlightHost;

public final class FocusHighlightHelper {
  public static void enableDefaultFocusHighlight(FocusHighlightHost host) {
    // This always enables the highlight; it is never turned off here.
    host.setDefaultFocusHighlightEnabled(true);
  }

  /**
   * This does nothing, so a call to it has no effect.
   */
  public static void prepareFocusHighlight() {
  }
}
