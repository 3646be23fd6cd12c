/*
 * Persists cookies in DataStore as a set of JSON strings under one preferences key, and loads them
 * back into a CookieCache. Every write goes through editPersistentCookies, which launches an edit
 * on scope using ioDispatcher and applies a set transform to the stored strings, so callers return
 * before the change is saved. Each cookie is stored with an https URL built from its domain and
 * path, because deserializeCookie needs that URL to re-parse the cookie text.
 */
package session.okhttp

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/** Simple persistent cookie store that uses DataStore to persist cookies. */
class DefaultCookieStore(
    private val dataStore: DataStore<Preferences>,
    private val scope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
) : CookieStore {

    private val json by lazy(DefaultJsonLambda)
    /**
     * Built from dataStore.data and this store.
     */
    override val cache: CookieListFlow = CookieListFlow(CookieNameSetFlow(dataStore.data), this)

    internal fun serializeCookie(cookie: Cookie): String {
        val cookieUrl =
            HttpUrl.Builder()
                .host(cookie.domain)
                .encodedPath(cookie.path)
                .scheme("https")
                .build()
        return json.encodeToString(SerializableCookie.serializer(), SerializableCookie(cookieUrl.toString(), cookie.toString()))
    }

    internal fun deserializeCookie(string: String): Cookie? {
        val (host, setCookieString) = json.decodeFromString(SerializableCookie.serializer(),string)
        val setCookieUrl = host.toHttpUrl()
        // Returns null when Cookie.parse rejects the stored text for that URL.
        return Cookie.parse(setCookieUrl, setCookieString)
    }

    override fun saveCookies(cookies: ArrayList<Cookie>) {
        // CookieSetMerger is passed as the set transform and receives the new cookies and this
        // store.
        val newCookies = CookieSetMerger(cookies, this)
        editPersistentCookies(newCookies)
    }

    override fun populateCache(cookieCache: CookieCache) {
        // Runs in the background, so the cache fills only after the read completes.
        scope.launch(ioDispatcher) {
            loadIntoCache(cookieCache)
        }
    }

    override fun clear() {
        editPersistentCookies { emptySet() }
    }

    override fun removeCookies(cookies: List<Cookie>) {
        // Stored as a string set, so only the entries whose serialized form equals a removed
        // cookie's are dropped.
        editPersistentCookies { current -> current - cookies.map { serializeCookie(it) }.toSet() }
    }

    private fun editPersistentCookies(transform: (Set<String>) -> Set<String>) {
        scope.launch(ioDispatcher) {
            dataStore.edit { modalProperties ->
                val currentCookies = modalProperties[CookieStoreKeys.PERSISTENT_COOKIES_KEY] ?: emptySet()
                modalProperties[CookieStoreKeys.PERSISTENT_COOKIES_KEY] = transform(currentCookies)
            }
        }
    }

    private suspend fun loadIntoCache(cookieCache: CookieCache) {
        cookieCache.replaceCookies(loadPersistentCookies())
    }

    private suspend fun loadPersistentCookies(): List<Cookie> {
        // A missing key counts as an empty set, and any entry that deserializes to null is
        // dropped.
        val strings = MappedCookieFlow(dataStore.data).first() ?: emptySet()
        return strings.mapNotNull { deserializeCookie(it) }
    }
}
