/*
 * Once the page's native app controls are available, hides the flyout menu, retrying until that
 * succeeds, then hides the toolbar if requested. The effect restarts whenever the WebView, the
 * toolbar flag or the load status changes.
 */
package app.syravia.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.delay
import syravia.compose.LocalComposeWebView
import syravia.compose.WebViewLoadStatus

@Composable
internal fun WebNavigationEffect(
    shouldHideToolbar: Boolean,
    loadingState: WebViewLoadStatus
) {
    val webView = LocalComposeWebView.current
    LaunchedEffect(webView, shouldHideToolbar, loadingState) {
        webView.nativeAppControls.apply {
            awaitNativeAppControlsAvailable()
            // Retry every 200 ms until the page accepts the request.
            while (!hideFlyoutMenu()) delay(200)
            if (shouldHideToolbar) hideToolbar()
        }
    }
}
