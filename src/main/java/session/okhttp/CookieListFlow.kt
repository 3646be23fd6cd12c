/*
 * Turns each set of stored cookie strings from a CookieNameSetFlow into a list of Cookie objects
 * by decoding every entry with the store's deserializeCookie. Each collect call starts a new
 * collection of the upstream flow.
 */
package session.okhttp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Cookie

class CookieListFlow(private val upstream: CookieNameSetFlow, private val store: DefaultCookieStore) :
    Flow<List<Cookie>> {
    override suspend fun collect(collector: FlowCollector<List<Cookie>>) {
        // Every upstream emission is converted and passed on at once, one list per set, with
        // nothing buffered between them.
        upstream.collect(CookieListCollector(collector, store))
    }

    private class CookieListCollector(
        private val downstream: FlowCollector<List<Cookie>>,
        private val store: DefaultCookieStore,
    ) : FlowCollector<Set<String>?> {
        override suspend fun emit(value: Set<String>?) {
            // Entries that cannot be deserialized are skipped; a missing set yields no cookies.
            downstream.emit(
                value
                    ?.mapNotNull { store.deserializeCookie(it) }
                    ?: emptyList(),
            )
        }
    }
}
