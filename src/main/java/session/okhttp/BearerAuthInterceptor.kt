package session.okhttp

import java.net.HttpURLConnection
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.closeQuietly

/**
 * OkHttp interceptor that injects an `Authorization: Bearer` header into
 * outgoing requests for a specific host.
 *
 * The initial request uses the token from [TokenSource.fetchToken]. If the
 * response carries HTTP 403 a fresh token is fetched once via
 * [TokenSource.fetchFreshToken] and the request is replayed with it.
 */
internal class BearerAuthInterceptor(
    private val host: String,
    private val tokenSource: TokenSource,
) : Interceptor {
    /**
     * Requests to any other host, or that already carry an Authorization header, pass through
     * untouched so no token is fetched for them.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.url.toUrl().host != host) {
            return chain.proceed(request)
        }

        if (request.header("Authorization") != null) {
            return chain.proceed(request)
        }

        // runBlocking holds the OkHttp thread until the suspend token call returns, because
        // intercept itself cannot suspend.
        val token = runBlocking {
            tokenSource.fetchToken()
        }
        val response = chain.proceed(request.withAuthorization(chain, token))
        // Only 403 triggers a retry; 401 and every other status are returned to the caller as they
        // are.
        if (response.code != HttpURLConnection.HTTP_FORBIDDEN) {
            return response
        }

        val freshToken = runBlocking {
            tokenSource.fetchFreshToken()
        }
        // The rejected response is closed before the replay so its connection can be released; the
        // second response is returned even if it is also 403.
        response.closeQuietly()
        return chain.proceed(request.withAuthorization(chain, freshToken))
    }

    /**
     * Builds from chain.request(), not the receiver, so the header is added to the chain's
     * original request each time.
     */
    private fun Request.withAuthorization(chain: Interceptor.Chain, token: String): Request {
        return chain.request().newBuilder().addHeader("Authorization", "Bearer $token").build()
    }
}
