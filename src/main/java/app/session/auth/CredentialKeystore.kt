/*
 * Declares suspend operations on credentials keyed by AuthenticationMethod, plus
 * observeCredentials, a Flow of method sets. createSignature returns a java.security.Signature,
 * and verify later takes it with the same method.
 */
package app.session.auth

import app.auth.model.IdentityResponse as IdentityCheckResponse
import kotlinx.coroutines.flow.Flow
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.security.SignatureException

interface CredentialKeystore {

    fun observeCredentials(): Flow<Set<AuthenticationMethod>>

    suspend fun clearAll()

    suspend fun save(method: AuthenticationMethod)

    suspend fun createSignature(method: AuthenticationMethod): Signature

    suspend fun setUserVerified(isVerified: Boolean, method: AuthenticationMethod)

    /**
     * Declares these checked exceptions so that Java callers must handle them.
     */
    @Throws(NoSuchAlgorithmException::class, SignatureException::class)
    suspend fun verify(response: Signature, method: AuthenticationMethod): IdentityCheckResponse

    suspend fun remove(method: AuthenticationMethod)
}
