/*
 * Turns a failure whose deepest cause is java.net.SocketTimeoutException into Ktor's
 * SocketTimeoutException, which wraps the original failure; other failures and null pass through
 * unchanged.
 */
package app.network.timeout

import java.net.SocketTimeoutException
import m00.j0_2
import q00.e_2

class SocketTimeoutMapper(val request: e_2): (Throwable?) -> Throwable? {
    override fun invoke(cause: Throwable?) =
            cause?.let { e -> generateSequence(e) { it.cause }.last() }.let {
                when(it) {
                    is SocketTimeoutException -> io.ktor.network.sockets.SocketTimeoutException("Socket timeout has expired [url=${request.a}, " +
                        "socket_timeout=${(request.a() as j0_2.b_2?)?.d() ?: "unknown"}] ms", cause)
                    else -> cause
                }
            }
}
