/*
 * Shadows WebView so that each evaluateJavascript call still goes through ShadowWebView and then
 * gets the string null as its answer. The answer is posted to the main looper rather than given at
 * once, so the caller's current task finishes before the callback runs.
 */
package nz.alrevia.app

import android.os.Handler
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/**
 * Robolectric's WebView runs no script and never answers one. This one answers each script that
 * the app evaluates, after the task that asked, as a blank page does: null (an empty local storage,
 * no page controls).
 */
@Implements(WebView::class)
class WebPageStandIn : ShadowWebView() {
    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        super.evaluateJavascript(script, callback)
        if (callback != null) Handler(Looper.getMainLooper()).post { callback.onReceiveValue("null") }
    }
}
