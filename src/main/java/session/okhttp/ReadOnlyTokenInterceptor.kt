/*
 * Adds a bearer Authorization header with the stored access token to each outgoing request, or
 * sends the request unchanged when no token is read.
 */
package session.okhttp

import app.auth.TokenStore
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class ReadOnlyTokenInterceptor(private val tokenProvider: TokenStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // runBlocking holds the calling OkHttp thread until readToken returns.
        val recentAccessToken = runBlocking {
            tokenProvider.readToken()?.access
        }
        val modifiedRequest = chain.request().newBuilder()
            .apply { if (recentAccessToken != null) header("Authorization", "Bearer $recentAccessToken") }
            .build()
        return chain.proceed(modifiedRequest)
    }
}
