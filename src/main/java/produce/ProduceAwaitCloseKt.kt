package produce

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until this channel is closed or the coroutine is cancelled, then invokes [block].
 * May only be called from the producer coroutine itself.
 */
public suspend fun ProducerScope<*>.awaitClose(block: () -> Unit) {
    // Compared by identity: the Job in the caller's context must be this scope itself, so calls
    // from any other coroutine fail with IllegalStateException.
    check(coroutineContext[Job] === this) {
        "awaitClose() can only be invoked from the producer context"
    }
    // block runs in finally, so it also runs when the wait ends by cancellation and the suspension
    // throws.
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        block()
    }
}
