/*
 * Maps each Preferences snapshot to the string set under PERSISTENT_COOKIES_KEY in the same way as
 * CookieNameSetFlow, so a snapshot without that key yields null.
 */
package session.okhttp

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import session.okhttp.CookieStoreKeys.PERSISTENT_COOKIES_KEY

class MappedCookieFlow(private val upstream: Flow<Preferences>) : Flow<Set<String>?> {
    override suspend fun collect(collector: FlowCollector<Set<String>?>) {
        // Each collect call collects the upstream afresh, so two collectors each start their own
        // upstream collection.
        upstream.collect(MappedCookieCollector(collector))
    }

    private class MappedCookieCollector(private val downstream: FlowCollector<Set<String>?>) :
        FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            downstream.emit(
                value[PERSISTENT_COOKIES_KEY],
            )
        }
    }
}
