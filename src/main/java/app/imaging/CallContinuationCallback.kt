package app.imaging

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Resumes the continuation with the outcome of the call and cancels the call when invoked. */
class CallContinuationCallback(
    private val call: gc0.d_2,
    continuation: b30.j_2<gc0.b0_2>,
) : gc0.e_2, (Throwable?) -> Unit {

    private val continuation: b30.i_2<gc0.b0_2> = continuation

    /**
     * When call.q is set the failure is dropped and the continuation is not resumed.
     */
    override fun a(call: kc0.e_2, e: IOException) {
        if (!call.q) {
            continuation.resumeWithException(e)
        }
    }

    override fun b(call: kc0.e_2, response: gc0.b0_2) {
        continuation.resume(response)
    }

    /**
     * runCatching keeps an exception from cancel() from escaping this handler.
     */
    override fun invoke(cause: Throwable?) {
        runCatching { call.cancel() }
    }
}
