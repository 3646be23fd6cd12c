package session.okhttp

import okhttp3.Cookie

/**
 * Persistent backing for cookies; edits run asynchronously, so reads right after a write may not
 * see it yet.
 */
interface CookieStore {
    /** A cache of all known cookies. */
    val cache: CookieListFlow

    /** Updates the persistent cookies with `cookies`. */
    fun saveCookies(cookies: ArrayList<Cookie>)

    /** Loads all cookies from persistent storage into `cookieCache`. */
    fun populateCache(cookieCache: CookieCache)

    /** Removes all persistent cookies. */
    fun clear()

    /** Removes `cookies` from persistent storage. */
    fun removeCookies(cookies: List<Cookie>)
}
