/*
 * Maps each Preferences snapshot from the upstream flow to the string set stored under
 * PERSISTENT_COOKIES_KEY, emitting null when that key is absent.
 */
package session.okhttp

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import session.okhttp.CookieStoreKeys.PERSISTENT_COOKIES_KEY

class CookieNameSetFlow(private val upstream: Flow<Preferences>) :
    Flow<Set<String>?> {
    override suspend fun collect(collector: FlowCollector<Set<String>?>) {
        upstream.collect(CookieNameSetCollector(collector))
    }

    private class CookieNameSetCollector(private val downstream: FlowCollector<Set<String>?>) :
        FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // Emits once per snapshot even when the set equals the previous one, so downstream can
            // see repeated equal values.
            downstream.emit(
                value[PERSISTENT_COOKIES_KEY],
            )
        }
    }
}
