/*
 * Closes the producer's channel when its coroutine ends: normally on completion, with the cause on
 * cancellation.
 */
package produce

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.handleCoroutineException

internal class ProducerCoroutine<E>(
    parentContext: CoroutineContext,
    channel: Channel<E>
) : ChannelCoroutine<E>(parentContext, channel, active = true), ProducerScope<E> {

    override val isActive: Boolean
        get() = super.isActive

    override fun onCompleted(value: Unit) {
        _channel.close(null)
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // An unhandled cause that could not close an already-closed channel goes to the coroutine
        // exception handler.
        if (!_channel.close(cause) && !handled)
            handleCoroutineException(context, cause)
    }
}
