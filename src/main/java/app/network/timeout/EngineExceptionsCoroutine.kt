package app.network.timeout

import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.copyAndClose

/**
 * Any failure thrown while running block is handed to channel.cancel instead of propagating.
 */
suspend inline fun engineExceptionsCoroutine(channel: ByteReadChannel, block: ByteWriteChannel) {
    try {
        channel.copyAndClose(block, Long.MAX_VALUE)
    } catch (e: Throwable) {
        channel.cancel(e)
    }
}
