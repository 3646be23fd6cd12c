/*
 * Wraps the user repository in a UserSessionService that runs in the given scope and is handed out
 * as the AuthSessionService.
 */
package shared

import app.session3.AuthSessionService
import app.session3.UserRepository
import app.session3.UserSessionService
import kotlinx.coroutines.CoroutineScope

/** The signed-in user's session as the view models and repositories take it. */
class SharedModule {
    fun provideAuthSession(users: UserRepository, scope: CoroutineScope): AuthSessionService = UserSessionService(users, scope)
}
