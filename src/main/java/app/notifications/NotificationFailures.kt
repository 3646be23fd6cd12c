package app.notifications

import app.arch.Fail
import retrofit2.HttpException

/**
 * A failed save can be sent again once the user has authenticated again: the backend refused it
 * with 403 (Forbidden). Other failures are not retried.
 */
fun Fail<*>.isRetryable(): Boolean = (error as? HttpException)?.code() == 403
