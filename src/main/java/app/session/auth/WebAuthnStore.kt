/*
 * Declares a suspend-based store of WebAuthn credentials, keyed by authentication method under the
 * import alias TargetingChecker. getState exposes a Flow of the methods that have a stored
 * credential.
 */
package app.session.auth

import app.session.auth.AuthenticationMethod as TargetingChecker
import java.util.UUID
import kotlinx.coroutines.flow.Flow

interface WebAuthnStore {

    /**
     * Emits the methods that have a stored credential.
     */
    fun getState(): Flow<Set<TargetingChecker>>
    suspend fun removeCredential(type: TargetingChecker)
    suspend fun registerCredential(id: UUID, checker: TargetingChecker)
    suspend fun migrateLegacyCredential(type: TargetingChecker)
    suspend fun incrementAndGetSignCount(type: TargetingChecker): Int
    suspend fun loadCredential(checker: TargetingChecker): Credential?
}
