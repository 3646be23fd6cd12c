/*
 * Keeps a suspended call's saved context, resume result and label, and on resumption calls q3_2.g
 * again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dynamiclinks

import android.content.Context
import androidx.compose.material3.q3_2
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the suspended state of parseDynamicLink between resumptions.
class ParseDynamicLinkContinuation protected constructor() : ContinuationImpl(null) {
    var savedContext: Context? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        // Setting the sign bit flags the label as a resumption, so the called function reuses this
        // continuation instead of making a new one.
        this.label = this.label or Integer.MIN_VALUE
        return q3_2.g(null, null, this)
    }
}
