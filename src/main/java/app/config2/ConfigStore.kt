/*
 * Declares a preferences DataStore on Context and the boolean key marking config as stale.
 */
package app.config2

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

val Context.datastore by preferencesDataStore("firebase")

val staleKey = booleanPreferencesKey("config_stale")
