/*
 * Marks a view to take focus by default when its hierarchy restores focus.
 */
package app.compat;

import android.view.View;

public final class ViewFocusHelper {
  public static void enableViewFocusedByDefault(View view) {
    view.setFocusedByDefault(true);
  }
}
