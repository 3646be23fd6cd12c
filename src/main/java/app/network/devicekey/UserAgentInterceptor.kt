/*
 * Sets the User-Agent header on each request to the string given at construction, replacing any
 * value the request already had.
 */
package app.network.devicekey

import okhttp3.Interceptor
import okhttp3.Response

internal class UserAgentInterceptor constructor(
    private val userAgent: String,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestWithUserAgent = originalRequest.newBuilder()
            .header("User-Agent", userAgent)
            .build()
        return chain.proceed(requestWithUserAgent)
    }
}
