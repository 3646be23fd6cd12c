/*
 * Resumes a suspended coroutine once WebView cookie removal reports back, ignoring the reported
 * success value.
 */
package app.session3

import android.webkit.ValueCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class CookieRemovalCallback(
    private val continuation: Continuation<Unit>,
) : ValueCallback<Boolean> {

    override fun onReceiveValue(value: Boolean?) {
        continuation.resume(Unit)
    }
}
