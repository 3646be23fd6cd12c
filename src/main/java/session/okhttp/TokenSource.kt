package session.okhttp

/**
 * Provides bearer tokens for outgoing requests.
 */
interface TokenSource {
    /** Returns the token to send with a request. */
    suspend fun fetchToken(): String

    /** Returns a newly acquired token, used after a request was rejected. */
    suspend fun fetchFreshToken(): String
}
