package app.session.auth

import java.util.UUID

interface WebAuthnStore {

    val state: CredentialTypeSetFlow
    /**
     * Failures come back inside Result, so callers must inspect it before using the value.
     */
    suspend fun registerCredential(service: TargetingChecker): Result<String>
    suspend fun authenticate(service: TargetingChecker): Result<Unit>
    suspend fun getSignCount(service: TargetingChecker): Int
    suspend fun completeRegistration(credentialId: UUID, service: TargetingChecker): Result<Unit>
    suspend fun fetchLoginOptions(service: TargetingChecker): Credential
}
