package app.session3

import app.auth.model.IdentityAuthenticated
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The identities loaded for the signed-in user, newest last; the signed-out state (null) is
 * skipped, so a collector waits until an identity has loaded.
 */
fun AuthSessionService.observeIdentity(): Flow<IdentityAuthenticated> = getAuthState().filterNotNull()

/**
 * The identities loaded for the signed-in user, starting with the latest one already loaded.
 */
fun UserRepositoryApi.observeIdentity(): Flow<IdentityAuthenticated> = authState
