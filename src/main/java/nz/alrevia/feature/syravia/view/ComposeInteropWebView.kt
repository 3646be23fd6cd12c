/*
 * Configures a WebView for a JavaScript page and bridges the two in both directions. The page
 * calls an object registered as androidNativeAppInterface: plain messages go into the messages
 * channel, and JSON results are decoded into AsyncResult and resume the continuation stored in
 * pendingResults under their resultUUID. In the other direction, evaluateJavascriptForResult
 * suspends until the page returns a script's value, and NativeAppControls builds on it. The view
 * also tracks whether vertical scrolling is clamped at an edge.
 */
package nz.alrevia.feature.syravia.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.annotation.Keep
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import notifications.NotificationManager
import nz.alrevia.app.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * A WebView subclass which contains state useful for communication with the web content.
 */
@AndroidEntryPoint
class ComposeInteropWebView(context: Context) : HiltComposeInteropWebView(context) {
    /**
     * Each continuation is resumed and then removed when handleResult delivers a result with its
     * key; a result with an unknown key is ignored.
     */
    private val pendingResults = mutableMapOf<String, Continuation<AsyncResult>>()
    /**
     * With capacity 0, trySend succeeds only when a receiver is already suspended in receive;
     * otherwise that message is not delivered.
     */
    val messages = Channel<String>(capacity = 0)
    val nativeAppControls = NativeAppControls(this)

    init {
        id = R.id.alrevia_compose_interop_webview

        clearCache(true)
        with(settings) {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            allowFileAccess = true
            allowContentAccess = true
            domStorageEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            javaScriptCanOpenWindowsAutomatically = true
            mediaPlaybackRequiresUserGesture = false
        }

        // The page sees these methods as window.androidNativeAppInterface, and WebView calls them
        // on a background thread rather than the main thread.
        addJavascriptInterface(
            SyraViaInterface(
                onPostMessage = { messages.trySend(it) },
                onResultCallback = { result ->
                    pendingResults[result.resultUUID]?.resume(result)
                    pendingResults.remove(result.resultUUID)
                },
                notificationManager = notificationManager,
            ),
            "androidNativeAppInterface",
        )
    }

    private class JsResultCallback(private val callback: Continuation<String>) : ValueCallback<String> {
        override fun onReceiveValue(value: String) {
            callback.resume(value)
        }
    }

    /**
     * WebView hands back the result as JSON text, for example "true" for a boolean true and "null"
     * for undefined.
     */
    suspend fun evaluateJavascriptForResult(script: String): String {
        return suspendCoroutine { continuation -> evaluateJavascript(script, JsResultCallback(continuation)) }
    }

    @Inject
    lateinit var notificationManager: NotificationManager

    var yIsBeingClamped: Boolean = false

    /**
     * Records whether the vertical scroll position is clamped at an edge; cleared again on each touch down.
     */
    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        yIsBeingClamped = clampedY
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A new gesture starts unclamped, and any later overscroll during that gesture sets the
        // flag again.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            yIsBeingClamped = false
        }
        return super.onTouchEvent(event)
    }

    private class SyraViaInterface(
        private val onPostMessage: (String) -> Unit,
        private val onResultCallback: (AsyncResult) -> Unit,
        private val notificationManager: NotificationManager,
    ) {
        /**
         * The discriminator key, "type" by default, picks the subclass; for example,
         * {"type":"error",...} decodes to Error through its SerialName.
         */
        private val json = Json {
            serializersModule = SerializersModule {
                polymorphic(AsyncResult::class) {
                    subclass(SyraViaSuccess::class, SyraViaSuccess.serializer())
                    subclass(Error::class, Error.serializer())
                }
            }
        }

        @Keep
        @JavascriptInterface
        fun postMessage(
            message: String,
        ) {
            onPostMessage(message)
        }

        @Keep
        @JavascriptInterface
        fun handleResult(resultJson: String) {
            // Malformed JSON or an unregistered type throws here, before any continuation is
            // resumed.
            val result = json.decodeFromString(AsyncResult.serializer(), resultJson)
            onResultCallback(result)
        }

        @Keep
        @JavascriptInterface
        fun isPushNotificationsEnabled(): Boolean {
            return notificationManager.isPushEnabled()
        }
    }

}
