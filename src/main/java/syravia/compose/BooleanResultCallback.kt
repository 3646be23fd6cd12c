/*
 * Resumes the wrapped continuation with Unit when a Boolean result arrives, ignoring the value,
 * null included.
 */
package syravia.compose

import android.webkit.ValueCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class BooleanResultCallback(
    private val continuation: Continuation<Unit>,
) : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
        continuation.resume(Unit)
    }
}
