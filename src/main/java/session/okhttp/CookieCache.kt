package session.okhttp

import okhttp3.Cookie

/** An in-memory store of all known cookies. */
interface CookieCache : Iterable<Cookie> {
    /** Removes all currently-known cookies. */
    fun clear()

    /**
     * Removes `cookies` from this cache. Does nothing for cookies that
     * aren't currently in this cache.
     */
    fun removeCookies(cookies: List<Cookie>)

    /**
     * Ensures the cache contains `cookies`. Any currently-cached cookies
     * that match new cookies in name, domain, path, secure and host-only
     * flags are replaced.
     */
    fun replaceCookies(cookies: List<Cookie>)

    /** True iff this cache contains no cookies. */
    val isEmpty: Boolean
}
