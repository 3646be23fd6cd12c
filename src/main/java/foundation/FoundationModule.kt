/*
 * Builds the release-type repository and the identity update collector, both tied to a coroutine
 * scope the caller provides. The collector receives every registered authenticator as a set, along
 * with the auth session, and is handed out as a session change listener. Each call returns a new
 * instance.
 */
package foundation

import android.content.Context
import app.releasetype.ReleaseTypeRepository
import app.session3.AuthSessionService
import app.session3.Authenticator
import app.session3.DefaultIdentityUpdateCollector
import app.session3.SessionChangeListener
import kotlinx.coroutines.CoroutineScope

/** What the application itself starts: the release-type check and the identity updates. */
class FoundationModule {
    fun provideReleaseTypeRepository(context: Context, scope: CoroutineScope): ReleaseTypeRepository =
        ReleaseTypeRepository(context, scope)

    fun provideIdentityUpdateCollector(
        scope: CoroutineScope,
        authenticators: Set<Authenticator>,
        session: AuthSessionService,
    ): SessionChangeListener = DefaultIdentityUpdateCollector(scope, authenticators, session)
}
