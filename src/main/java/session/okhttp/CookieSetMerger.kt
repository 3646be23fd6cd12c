package session.okhttp

import okhttp3.Cookie

/**
 * Adds the serialized cookies to the stored set, dropping the stored entries of the same cookies
 * (the in-memory cache's CookieKey), so a refreshed cookie takes its old entry's place.
 */
class CookieSetMerger(private val cookies: ArrayList<Cookie>, private val store: DefaultCookieStore) :
    (Set<String>) -> Set<String> {
    override fun invoke(currentCookies: Set<String>): Set<String> =
        currentCookies.filterNot { stored ->
            val old = store.deserializeCookie(stored)
            old != null && cookies.any { InMemoryCookieCache.CookieKey(it) == InMemoryCookieCache.CookieKey(old) }
        }.toSet() +
            cookies.map {
                store.serializeCookie(it)
            }
}
