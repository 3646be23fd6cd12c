/*
 * Turns each authenticated identity from the upstream flow into a token string with the
 * authorizer's tokenSelector, giving one output per input.
 */
package session.okhttp

import app.auth.model.IdentityAuthenticated as Identity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TokenFlow(private val upstream: Flow<Identity>, private val authorizer: IdentityBasedAuthorizer) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(TokenCollector(collector, authorizer))
    }

    private class TokenCollector(private val downstream: FlowCollector<String>, private val authorizer: IdentityBasedAuthorizer) :
        FlowCollector<Identity> {
        override suspend fun emit(value: Identity) {
            // tokenSelector is read from the authorizer on each emission, and any exception it
            // throws ends the collection.
            downstream.emit(
                authorizer.tokenSelector(value),
            )
        }
    }
}
