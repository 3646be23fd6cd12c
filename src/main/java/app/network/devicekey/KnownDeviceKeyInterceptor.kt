/*
 * Attaches a random UUID to each request passing through as the x-known-device-key header. The
 * UUID comes from the preferences DataStore on the first request handled. If none is stored yet, a
 * new one is written there, so later instances send the same key.
 */
package app.network.devicekey

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

internal class KnownDeviceKeyInterceptor constructor(
    private val dataStore: DataStore<Preferences>
) : Interceptor {

    private val uuidKey = stringPreferencesKey("known_device_key")

    // Loads the stored device key, creating and persisting a new one on first use
    private val uuid: UUID by lazy {
        // runBlocking holds the first requesting thread until DataStore answers. The default
        // synchronized lazy makes concurrent first requests wait for this one load rather than
        // each creating a key.
        runBlocking {
            loadUUID() ?: UUID.randomUUID().also {
                persistUUID(it)
            }
        }
    }

    private suspend fun loadUUID(): UUID? {
        return dataStore.data
            .first()[uuidKey]
            ?.let(UUID::fromString)
    }

    private suspend fun persistUUID(uuid: UUID) {
        dataStore.edit { preferences ->
            preferences[uuidKey] = uuid.toString()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestWithUserAgent = originalRequest.newBuilder()
            .header("x-known-device-key", uuid.toString())
            .build()
        return chain.proceed(requestWithUserAgent)
    }
}
