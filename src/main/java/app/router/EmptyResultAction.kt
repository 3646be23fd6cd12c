package app.router

import app.crash2.RateLimiter

/**
 * Always builds a fresh rate limiter from a null argument on every call.
 */
object EmptyResultAction : () -> Any? {
    override fun invoke(): Any? {
        return RateLimiter.create(null)
    }
}
