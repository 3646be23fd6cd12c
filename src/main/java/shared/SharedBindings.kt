/*
 * Builds the user repository from the preferences store, the IO dispatcher, the coroutine scope,
 * the cookie cache and the auth service, passed in the order its constructor takes them.
 */
package shared

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.auth.service.AuthService
import app.session3.UserRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import session.okhttp.CookieCache

/** The identity of the signed-in user, loaded with the session's cookies. */
class SharedBindings {
    fun provideUserRepository(
        preferences: DataStore<Preferences>,
        io: CoroutineDispatcher,
        scope: CoroutineScope,
        cookies: CookieCache,
        authService: AuthService,
    ): UserRepository = UserRepository(preferences, io, scope, cookies, authService)
}
