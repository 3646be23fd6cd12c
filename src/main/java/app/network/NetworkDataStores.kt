/*
 * Exposes a Context extension that gives a Preferences DataStore named network, delegated through
 * preferencesDataStore.
 */
package app.network

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

class NetworkDataStores {
    val Context.networkDataStore: DataStore<Preferences> by preferencesDataStore(name = "network")
}
