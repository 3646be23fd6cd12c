package app.pritaza.ui

import android.webkit.WebView

/**
 * Configures a created WebView: enables JavaScript and DOM storage.
 */
public object WebViewSettingsConfigurator : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        // DOM storage is turned on together with JavaScript; the page needs both to run.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
    }
}
