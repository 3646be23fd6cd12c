/*
 * Passes the web view's URL changes to onUrlChange instead of letting the web view navigate by
 * itself. When each page starts, it writes state.initialUrl into local storage. When a page
 * finishes, it marks the load as Finished and copies the web view's back and forward availability
 * into the shared navigator flags. WebRouteContent reads those flags when it works out
 * canNavigate.
 */
package syravia.compose

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class WrapperWebViewClient(
    val state: SyraViaState2,
    private val navigator: SyraViaFlags,
    val onUrlChange: (String) -> Unit,
) : WebViewClient() {

    /**
     * Only reports a URL that is not null, is not a data:text/html page, and differs from the
     * current path without its query. For example, a currentPath of "/a?x=1" and a url of "/a" are
     * treated as the same, so nothing is reported.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // don't navigate on the data page
        if (url != null && !url.startsWith("data:text/html") && state.currentPath.value.substringBefore('?') != url) {
            onUrlChange(url)
        }
    }

    /**
     * Returning true stops every load the web view starts by itself, so a new URL only reaches
     * onUrlChange. A null request is blocked as well but is not reported.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        request?.let { onUrlChange(it.url.toString()) }
        return true
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        view?.evaluateJavascript(
            "window.localStorage.setItem('actingAsId', \"${state.initialUrl}\")",
            LoadingStateCallback(this),
        )
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        state.loadState.value = WebViewLoadStatus.Finished
        // If view is null, both flags are set to false.
        navigator.canGoBack.value = view?.canGoBack() ?: false
        navigator.canGoForward.value = view?.canGoForward() ?: false
    }

}
