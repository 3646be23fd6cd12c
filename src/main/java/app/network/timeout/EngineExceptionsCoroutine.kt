package app.network.timeout

import io.ktor.utils.io.d_2
import io.ktor.utils.io.l_2
import addresselement.g_2

/**
 * Any failure thrown while running block is handed to channel.e instead of propagating.
 */
suspend inline fun engineExceptionsCoroutine(channel: l_2, block: d_2) {
    try {
        g_2.l(channel, block, Long.MAX_VALUE)
    } catch (e: Throwable) {
        channel.e(e)
    }
}
