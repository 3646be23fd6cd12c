package produce

import java.util.concurrent.CancellationException
import kotlinx.coroutines.selects.SelectClause1

/**
 * Receiving side of a channel of elements of type [E].
 */
public interface ReceiveChannel<out E> {
    /**
     * Retrieves and removes an element from this channel, suspending while the channel is empty.
     */
    public suspend fun receive(): E

    /**
     * Cancels this channel with the given [cause].
     */
    public fun cancel(cause: CancellationException?)

    /**
     * Retrieves and removes an element from this channel, suspending while the channel is empty,
     * and reports a closed channel as a failed [ChannelResult] instead of throwing.
     */
    public suspend fun receiveCatching(): ChannelResult<E>

    /**
     * Select clause for [receiveCatching].
     */
    public val onReceiveCatching: SelectClause1<ChannelResult<E>>

    /**
     * Retrieves and removes an element from this channel without suspending, or returns a failed result.
     */
    public fun tryReceive(): ChannelResult<E>

    /**
     * Returns an iterator over the elements received from this channel.
     */
    public operator fun iterator(): ChannelIterator<E>

    /**
     * Whether the channel has no elements to receive at the moment.
     */
    public val isEmpty: Boolean
}
