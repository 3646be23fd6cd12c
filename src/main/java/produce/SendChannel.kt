package produce

/**
 * Sending side of a channel of elements of type [E]; ProducerCoroutine relies on close returning
 * false when the channel was already closed.
 */
public interface SendChannel<in E> {

    /**
     * Sends [element] to this channel, suspending while the channel cannot accept it.
     */
    public suspend fun send(element: E)

    /**
     * Tries to add [element] to this channel without suspending and reports the outcome.
     */
    public fun trySend(element: E): ChannelResult<Unit>

    /**
     * Closes this channel with an optional [cause].
     *
     * @return `true` if this call closed the channel, `false` if it was already closed.
     */
    public fun close(cause: Throwable?): Boolean

    /**
     * Registers a [handler] that is invoked with the close cause once this channel is closed.
     */
    public fun invokeOnClose(handler: (cause: Throwable?) -> Unit)

    /**
     * Returns `true` if this channel no longer accepts elements.
     */
    public val isClosedForSend: Boolean
}
