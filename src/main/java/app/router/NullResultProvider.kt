package app.router

import app.crash2.RateLimiter

/**
 * Always returns whatever RateLimiter.create gives back when passed null.
 */
internal object NullResultProvider : () -> Any? {
    override fun invoke(): Any? =
        RateLimiter.create(null)
}
