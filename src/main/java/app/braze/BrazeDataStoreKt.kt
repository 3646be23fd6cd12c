/*
 * Adds a preferences DataStore named braze to every Context, created lazily by the property
 * delegate.
 */
package app.braze

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.brazeDataStore: DataStore<Preferences> by preferencesDataStore("braze")
