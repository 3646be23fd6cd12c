/*
 * Each onChanged call launches a new coroutine in the given scope. That coroutine collects the
 * auth state flow and passes every emitted identity to all authenticators.
 */
package app.session3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DefaultIdentityUpdateCollector(
    private val scope: CoroutineScope,
    private val authenticators: Set<Authenticator>,
    private val source: AuthSessionService,
) : SessionChangeListener {

    override fun onChanged() {
        scope.launch {
            source.getAuthState().collect { identity ->
                for (auth in authenticators) {
                    auth.onAuthResult(identity)
                }
            }
        }
    }
}
