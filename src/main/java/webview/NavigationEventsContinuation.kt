/*
 * Hand-written continuation for WebViewNavigator.handleNavigationEvents. It extends
 * ContinuationImpl and uses internal coroutine APIs, which the file-level Suppress makes
 * reachable. On resume it records the result, flags label and calls the method again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package webview

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumes WebViewNavigator.handleNavigationEvents, which never returns normally
class NavigationEventsContinuation(
    val webViewNavigator: WebViewNavigator,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        result = `$result`
        // Sets the sign bit and keeps the lower bits of label unchanged.
        label = label or Int.MIN_VALUE
        webViewNavigator.handleNavigationEvents(null, this)
        // Reports suspension whatever the call returned, so this never resumes completion
        // directly.
        return COROUTINE_SUSPENDED
    }
}
