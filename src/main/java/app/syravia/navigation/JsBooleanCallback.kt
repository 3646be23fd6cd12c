/*
 * Bridges a WebView script result into a suspended coroutine as a Boolean.
 */
package app.syravia.navigation

import android.webkit.ValueCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class JsBooleanCallback(
    private val continuation: Continuation<Boolean>
) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        // Only a case-insensitive "true" gives true; a null result gives false.
        continuation.resume(value.toBoolean())
    }
}
