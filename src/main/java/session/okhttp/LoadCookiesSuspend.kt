package session.okhttp

import network.OriginConfigValue
import okhttp3.HttpUrl.Companion.toHttpUrl

class LoadCookiesSuspend(private val provider: CookieProvider) {
    operator fun invoke(): List<CookieEntry> {
        // The cast throws ClassCastException if the origin value is not an OriginConfigValue.
        val origin = (provider.networkConfig.origin.value as OriginConfigValue)
        val baseUrl = origin.baseUrl
        val url = baseUrl.toHttpUrl()
        val cookies = provider.cookieJar.loadForRequest(url)
        // Each entry pairs an https URL built from domain and path with the cookie's Set-Cookie
        // string.
        return cookies.map { cookie ->
            CookieEntry("https://${cookie.domain}${cookie.path}", cookie.toString())
        }
    }
}
