/*
 * Adapts UserRepository to AuthSessionService, mostly by forwarding each call, and keeps its own
 * StateFlow copy of the identity.
 */
package app.session3

import app.auth.model.IdentityAuthenticated as Identity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The user repository seen as the session service: the login handler tells it of logins and
 * logouts, and the view models read the identity and the acting-as id through it.
 */
class UserSessionService(
    private val users: UserRepository,
    private val scope: CoroutineScope,
) : AuthSessionService {
    /**
     * Shared eagerly in scope with a null start, so getAuthState has a value from construction and
     * reads null until the repository emits its first identity.
     */
    private val authState: StateFlow<Identity?> = users.authState.stateIn(scope, SharingStarted.Eagerly, null)

    /** No backend endpoint sets the preferred name; nothing in the app calls this. */
    override suspend fun setPreferredName(preferredName: String) {
        throw UnsupportedOperationException("The backend has no endpoint to set the preferred name")
    }

    override suspend fun fetchIdentity(): Result<Identity> = users.reload()

    override suspend fun getUserId(): String? = users.getActingAsId()

    override fun getAuthState(): StateFlow<Identity?> = authState

    /**
     * SharedFlow is covariant, so the Boolean flow is returned as it is, typed as a Boolean? flow.
     */
    override fun getAuthEvents(): SharedFlow<Boolean?> = users.authEvents

    override suspend fun resetPassword() = users.resetPassword()

    /**
     * Logging out forgets the device in the repository.
     */
    override suspend fun logout() = users.onForgetDevice()

    /**
     * Returns at once; the repository handles the result later in scope, so callers cannot count
     * on it having finished.
     */
    override fun onAuthResult(identity: Identity?) {
        scope.launch { users.onAuthResult(identity) }
    }

    override suspend fun authenticate(identifier: String, method: Authenticator.AuthMethod) = users.onLogin(identifier, method)
}
