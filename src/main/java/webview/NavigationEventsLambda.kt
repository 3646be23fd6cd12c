/*
 * Connects a WebViewNavigator to a WebView. run suspends while collecting the navigator's
 * navigationEvents flow into a WebViewLoader, which turns each event into a load call on the view.
 * run returns only when the flow completes or the collecting coroutine is cancelled.
 */
package webview

import android.webkit.WebView

import kotlinx.coroutines.flow.FlowCollector

class NavigationEventsLambda(
    val webViewNavigator: WebViewNavigator,
    val view: WebView
) {
    suspend fun run() {
        webViewNavigator.navigationEvents.collect(WebViewLoader(view))
    }

    /**
     * Stateless apart from the view, so events are applied one at a time in emission order.
     */
    class WebViewLoader(val view: WebView) : FlowCollector<WebViewNavigator.NavigationEvent> {
        override suspend fun emit(value: WebViewNavigator.NavigationEvent) {
            when (value) {
                is WebViewNavigator.NavigationEvent.LoadHtml -> {
                    // Passes the event's fields straight through, so base URL, MIME type, encoding
                    // and history URL come from the event.
                    view.loadDataWithBaseURL(
                        value.baseUrl,
                        value.html,
                        value.mimeType,
                        value.encoding,
                        value.historyUrl
                    )
                }

                is WebViewNavigator.NavigationEvent.LoadUrl -> {
                    // Sends the event's extra headers along with the URL. Event types other than
                    // LoadHtml and LoadUrl are ignored.
                    view.loadUrl(value.url, value.additionalHttpHeaders)
                }

                else -> {}
            }
        }
    }
}
