/*
 * Suspending contract for reading and transforming one nullable read-only token.
 */
package app.auth

import app.session.auth.ReadOnlyToken

interface TokenStore {
    suspend fun updateToken(transform: suspend (t: ReadOnlyToken?) -> ReadOnlyToken?)

    suspend fun readToken(): ReadOnlyToken?
}
