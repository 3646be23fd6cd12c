/*
 * Implements OkHttp's CookieJar over cookieStore, a CookieCache, and cookieCache, a CookieStore.
 * Construction passes cookieStore to cookieCache.populateCache. Responses replace cookies in
 * cookieStore and save the persistent ones to cookieCache. Requests receive the unexpired matching
 * cookies, and expired ones are removed from both.
 */
package session.okhttp

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class PersistentCookieJar(
    private val cookieStore: CookieCache,
    private val cookieCache: CookieStore,
) : CookieJar {
    init {
        cookieCache.populateCache(cookieStore)
    }

    override fun saveFromResponse(
        url: HttpUrl,
        cookies: List<Cookie>,
    ) {
        cookieStore.replaceCookies(cookies)
        // Only persistent cookies are written to storage.
        cookieCache.saveCookies(cookies.filter { it.persistent }.toCollection(ArrayList()))
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookiesToAdd: MutableList<Cookie> = ArrayList()
        val cookiesToRemove: MutableList<Cookie> = ArrayList()
        for (cookie in cookieStore) {
            // Expiry is checked before URL matching, so an expired cookie is dropped even when it
            // matches; with expiresAt 1000 and the clock at 1500 it is removed.
            if (cookie.expiresAt < System.currentTimeMillis()) {
                cookiesToRemove.add(cookie)
            } else if (cookie.matches(url)) {
                cookiesToAdd.add(cookie)
            }
        }
        // Removals are collected first and applied only after the loop over cookieStore has ended.
        cookieStore.removeCookies(cookiesToRemove)
        cookieCache.removeCookies(cookiesToRemove)
        return cookiesToAdd
    }
}
