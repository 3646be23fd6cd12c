/*
 * Decodes one posted JSON message into a WebMessage and turns each type into a route callback, a
 * back press or a toast; a finished sign-up also passes along the cookies WebKit holds for the
 * page now shown.
 */
package app.syravia.navigation

import android.content.Context
import android.webkit.CookieManager
import android.widget.Toast
import androidx.activity.OnBackPressedDispatcherOwner
import kotlinx.serialization.SerializationException
import nz.alrevia.feature.syravia.view.ComposeInteropWebView
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Acts on one message the web page posted through the native interface; run on the UI thread.
 */
internal class WebMessageRunnable(
    private val message: String,
    private val backDispatcher: OnBackPressedDispatcherOwner?,
    private val onNativeRouteCapture: (String) -> Unit,
    private val webView: ComposeInteropWebView,
    private val onSignUpComplete: (List<Cookie>, String) -> Unit,
    private val context: Context,
    private val passwordChangedMessage: String,
) : Runnable {
    override fun run() {
        // A message of a type this app does not know, or not JSON at all, is dropped.
        val webMessage = try {
            json.decodeFromString(WebMessage.serializer(), message)
        } catch (e: SerializationException) {
            return
        } catch (e: IllegalArgumentException) {
            return
        }
        // GoBack does nothing while backDispatcher is null; SignUpComplete reads the cookies at
        // the moment the message arrives.
        when (webMessage) {
            is WebMessage.Navigation -> onNativeRouteCapture(webMessage.route)
            // The page's back goes through the dispatcher, as the system back would.
            WebMessage.GoBack -> backDispatcher?.onBackPressedDispatcher?.onBackPressed()
            is WebMessage.SignUpComplete -> onSignUpComplete(sessionCookies(), webMessage.route)
            // The text is the caller's passwordChangedMessage, shown for the long duration.
            WebMessage.PasswordResetComplete ->
                Toast.makeText(context, passwordChangedMessage, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The cookies WebKit holds for the page now shown, which carry the session the sign-up made;
     * none while no page has loaded.
     */
    private fun sessionCookies(): List<Cookie> {
        val url = webView.url?.toHttpUrlOrNull() ?: return emptyList()
        // CookieManager returns the cookies as a single header string such as "a=1; b=2", or null
        // when it holds none for the URL.
        val header = CookieManager.getInstance().getCookie(url.toString()) ?: return emptyList()
        // Splitting "a=1; b=2" gives "a=1" and " b=2"; trimming lets Cookie.parse read each one
        // against url, and any pair it rejects is dropped.
        return header.split(";").mapNotNull { Cookie.parse(url, it.trim()) }
    }
}
