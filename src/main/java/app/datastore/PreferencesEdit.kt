package app.datastore

import androidx.datastore.core.DataStore

/**
 * Applies [transform] to a mutable copy of the current preferences and stores that copy as the
 * new data.
 *
 * @return The data after updates have been applied.
 */
public suspend fun DataStore<DataStorePreferences>.edit(
    transform: suspend (MutablePreferences) -> Unit
): DataStorePreferences {
    // The transform works on a fresh copy, so if it throws, the stored data is left unchanged.
    return this.updateData { prefs ->
        prefs.toMutable().apply { transform(this) }
    }
}
