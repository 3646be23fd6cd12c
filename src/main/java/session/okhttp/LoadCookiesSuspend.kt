/*
 * Asks the cookie jar for cookies matching the current environment's API URL. Each cookie becomes
 * a StoredCookie whose https URL is built from its domain and path.
 */
package session.okhttp

import okhttp3.HttpUrl.Companion.toHttpUrl

class LoadCookiesSuspend(private val provider: CookieProvider) {
    operator fun invoke(): List<StoredCookie> {
        val origin = provider.networkConfig.environmentFlow.value
        val baseUrl = origin.apiUrl
        val url = baseUrl.toHttpUrl()
        val cookies = provider.cookieJar.loadForRequest(url)
        return cookies.map { cookie ->
            StoredCookie("https://${cookie.domain}${cookie.path}", cookie.toString())
        }
    }
}
