/*
 * The contract that UserSessionService forwards to: logins, auth results, reloads, the acting-as
 * account and forgetting the device.
 */
package app.session3

import app.auth.model.IdentityAuthenticated
import kotlinx.coroutines.flow.SharedFlow

/**
 * Holds the identity of the logged-in user and the account it acts as.
 */
interface UserRepositoryApi {
    /**
     * Emits true when the acting-as account changes and the shown data must be cleared, and false
     * once an identity has loaded.
     */
    val authEvents: SharedFlow<Boolean>

    /** The latest loaded identity. */
    val authState: SharedFlow<IdentityAuthenticated>

    /**
     * UserSessionService.authenticate passes its identifier and method here.
     */
    suspend fun onLogin(id: String, authMethod: Authenticator.AuthMethod)

    /**
     * Takes null as well as an identity; UserSessionService launches this in its own scope.
     */
    suspend fun onAuthResult(identity: IdentityAuthenticated?)

    /** Loads the identity again; failures arrive inside the Result. */
    suspend fun reload(): Result<IdentityAuthenticated>

    /**
     * The id is a UserListItem id.
     */
    suspend fun setActingAsId(id: String)

    suspend fun resetPassword()

    /**
     * UserSessionService.logout lands here.
     */
    suspend fun onForgetDevice()

    /** The id of the account the current identity acts as; suspends until an identity is loaded. */
    suspend fun getActingAsId(): String?
}
