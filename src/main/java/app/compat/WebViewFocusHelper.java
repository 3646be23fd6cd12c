/*
 * Marks a web view to take focus by default when focus is restored.
 */
package app.compat;

import android.webkit.WebView;

public final class WebViewFocusHelper {
  public static void enableWebViewFocusedByDefault(WebView webView) {
    webView.setFocusedByDefault(true);
  }

}
