/*
 * Turns a stream of authenticated identities into a stream of their users by wrapping the
 * downstream collector in an adapter. Nothing runs until collect is called, and emissions keep
 * upstream order.
 */
package wallet.topup

import app.auth.model.IdentityAuthenticated as Identity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.session.model.User as Account

// Emits the user of each identity coming from the upstream flow.
internal class LoadWalletFlow(
    private val upstream: Flow<Identity>,
): Flow<Account?> {
    override suspend fun collect(collector: FlowCollector<Account?>) {
        // Suspends until upstream completes, and upstream exceptions reach the caller unchanged.
        upstream.collect(LoadWalletCollector(collector))
    }

    private class LoadWalletCollector(
        private val collector: FlowCollector<Account?>,
    ): FlowCollector<Identity> {
        /**
         * An exception thrown by the downstream emit propagates back into the upstream collection.
         */
        override suspend fun emit(value: Identity) {
            collector.emit(value.user)
        }
    }
}
