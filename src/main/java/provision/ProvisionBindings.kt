/*
 * Creates the persistent cookie store over a preferences DataStore, and the OkHttp CookieJar that
 * combines it with the in-memory cache.
 */
package provision

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import okhttp3.CookieJar
import session.okhttp.CookieCache
import session.okhttp.CookieStore
import session.okhttp.DefaultCookieStore
import session.okhttp.PersistentCookieJar

/** The remembered cookies on the device, and the jar that serves both stores to OkHttp. */
class ProvisionBindings {
    fun provideCookieStore(preferences: DataStore<Preferences>, scope: CoroutineScope, io: CoroutineDispatcher): CookieStore =
        DefaultCookieStore(preferences, scope, io)

    /**
     * The jar takes both the session cache, which comes from ProvisionModule, and the persistent
     * store.
     */
    fun provideCookieJar(cache: CookieCache, store: CookieStore): CookieJar = PersistentCookieJar(cache, store)
}
