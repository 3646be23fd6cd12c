package session.okhttp

import app.network.config.OriginConfig
import okhttp3.CookieJar

/**
 * Exposes the cookies held by [cookieJar] for the origin configured in
 * [networkConfig].
 */
class CookieProvider(
    val networkConfig: OriginConfig,
    val cookieJar: CookieJar,
)
