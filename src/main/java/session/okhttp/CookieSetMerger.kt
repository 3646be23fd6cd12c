package session.okhttp

import okhttp3.Cookie

/**
 * Adds the serialized cookies to the stored set without removing any existing entries.
 */
class CookieSetMerger(private val cookies: ArrayList<Cookie>, private val store: DefaultCookieStore) :
    (Set<String>) -> Set<String> {
    override fun invoke(currentCookies: Set<String>): Set<String> =
        currentCookies +
            cookies.map {
                store.serializeCookie(it)
            }
}
