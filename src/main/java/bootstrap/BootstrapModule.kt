/*
 * Builds the version store that one-off migrations compare against. The installed version code
 * comes from the app information. The credentials version last migrated at is kept in a
 * preferences DataStore under a single int key.
 */
package bootstrap

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.info.AppInformation
import kotlinx.coroutines.flow.first
import migration.VersionStore

/**
 * The versions for one-off data migrations: the app's version code, and the version the stored
 * credentials were last migrated at, kept in the preferences. Built with the owner R8 merged it
 * under, which it does not read.
 */
class BootstrapModule(val owner: Any?) {
    fun provideVersionStore(info: AppInformation, preferences: DataStore<Preferences>): VersionStore =
        object : VersionStore {
            // The key name is what ties reads to earlier writes; under a new name every read
            // returns null, as if nothing had been saved.
            private val credentialsVersion = intPreferencesKey("credentials_version")

            override fun getVersion(): Int? = info.versionCode

            // Takes one snapshot of the preferences with first(); the result is null when the key
            // was never written or has been removed.
            override suspend fun getCurrentCredentialsVersion(): Int? = preferences.data.first()[credentialsVersion]

            override suspend fun updateCurrentCredentialsVersion(version: Int?) {
                // A null version removes the key rather than storing a value, so the next read
                // returns null again.
                preferences.edit { if (version == null) it.remove(credentialsVersion) else it[credentialsVersion] = version }
            }
        }
}
