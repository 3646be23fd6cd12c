package app.config4

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// Preferences store holding the config overrides.
val Context.datastore: DataStore<Preferences> by preferencesDataStore(name = "config-overrides")
