/*
 * Builds the cookie provider that pairs the environment's origin with the session's cookie jar.
 */
package scaffold

import app.network.config.OriginConfig
import okhttp3.CookieJar
import session.okhttp.CookieProvider

/** The session's cookies for the environment, as the web views take them. */
class ScaffoldModule {
    fun provideCookieProvider(origin: OriginConfig, cookieJar: CookieJar): CookieProvider = CookieProvider(origin, cookieJar)
}
