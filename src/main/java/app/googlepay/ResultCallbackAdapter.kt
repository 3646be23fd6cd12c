package app.googlepay

import kotlin.Function as d_2
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher as l_2
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a Kotlin function as the launcher's result callback.
 */
class ResultCallbackAdapter(private val function: (l_2.Result) -> Unit) :
    l_2.ResultCallback,
    FunctionAdapter {

    override fun onResult(result: l_2.Result) {
        function(result)
    }

    /**
     * Exposes the wrapped function so that equals can compare adapters by what they wrap.
     */
    override fun getFunctionDelegate(): d_2<*> = function

    /**
     * Equal to any adapter of the same callback type that wraps the same function.
     */
    override fun equals(other: Any?): Boolean {
        // Adapters are equal when the other object has both callback types and the same function.
        return other is l_2.ResultCallback
            && other is FunctionAdapter
            && function == other.functionDelegate
    }

    /**
     * Hashes the wrapped function, matching equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
