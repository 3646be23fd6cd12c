/*
 * Defines the notifications preferences DataStore as a Context extension, plus the boolean key
 * that holds the has-requested flag.
 */
package app.notifications.permissions

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal val Context.datastore by preferencesDataStore(name = "notifications")

internal val hasRequestedKey: Preferences.Key<Boolean> = booleanPreferencesKey(name = "has_requested")
