/*
 * Repeatedly asks the WebView whether any div whose class starts with DetailModal_ exists, and
 * passes each change in that answer to the callback. watch never returns on its own, so it stops
 * only when its coroutine is cancelled. Because lastVisible starts false, a first false result is
 * not reported.
 */
package app.syravia.navigation

import android.webkit.WebView
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay

internal class ModalPresenceWatcher(
    private val webView: WebView,
    private val onVisibilityChanged: (Boolean) -> Unit
) {
    private var lastVisible = false

    // Polls the page every 250 ms and reports only changes in modal visibility.
    suspend fun watch() {
        while (true) {
            val isVisible = isModalPresent()

            if (isVisible != lastVisible) {
                onVisibilityChanged(isVisible)
            }

            lastVisible = isVisible
            delay(250)
        }
    }

    private suspend fun isModalPresent(): Boolean {
        return suspendCoroutine { continuation ->
            webView.evaluateJavascript(
                """
                document.querySelectorAll("div[class^='DetailModal_']").length > 0
                """.trimIndent(),
                JsBooleanCallback(continuation)
            )
        }
    }
}
