/*
 * Wraps calls into the page's nativeAppControls object, each run through
 * evaluateJavascriptForResult, and turns the JSON text it returns into a Boolean.
 */
package nz.alrevia.feature.syravia.view

import kotlinx.coroutines.delay
import kotlinx.serialization.json.JsonPrimitive

/**
 * Facade for the JavaScript-handled native app controls.
 */
class NativeAppControls(private val webView: ComposeInteropWebView) {
    /**
     * toBoolean gives true only for "true", ignoring case, so a "null" or "false" reply gives
     * false.
     */
    private suspend fun isAvailable(): Boolean {
        return webView.evaluateJavascriptForResult("typeof nativeAppControls !== 'undefined'")
            .toBoolean()
    }

    /**
     * Polls every 100 ms until the page reports that nativeAppControls is defined.
     */
    suspend fun awaitNativeAppControlsAvailable() {
        while (true) {
            if (isAvailable()) {
                return
            }

            delay(100)
        }
    }

    suspend fun hideToolbar(): Boolean {
        return webView.evaluateJavascriptForResult("nativeAppControls.hideToolbar()")
            .toBoolean()
    }

    suspend fun hideFlyoutMenu(): Boolean {
        return webView.evaluateJavascriptForResult("nativeAppControls.hideFlyoutMenu()")
            .toBoolean()
    }

    suspend fun setupNativeRouting(routes: List<String>) {
        // This waits for the object first, because assigning a property on an undefined
        // nativeAppControls would throw in the page.
        awaitNativeAppControlsAvailable()

        // Each route becomes a quoted, escaped JSON string, so a and b yield ["a","b"], and an
        // empty list yields [].
        webView.evaluateJavascriptForResult(
            "window.nativeAppControls.nativeHandoffRoutes = ${
                routes.joinToString(
                    prefix = "[",
                    postfix = "]",
                    separator = ",",
                    transform = { JsonPrimitive(it).toString() },
                )
            };",
        )
    }
}
