/*
 * Creates the app's three preference stores, one file each, so wiping one store's file leaves the
 * other stores' keys untouched; each store does its reads and writes in the given scope.
 */
package settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope

/** The preferences file that settings, cookies and session keys are kept in. */
class SettingsModule {
    /**
     * DataStore allows one active instance per file in a process, so each of these providers must
     * be called once; a second store on the same file fails when it is used.
     */
    fun providePreferences(context: Context, scope: CoroutineScope): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("app_preferences") }

    /**
     * The PIN's own preferences (its count of wrong attempts): clearing the PIN wipes them whole,
     * which must not take the WebAuthn credentials or the environment from the file above.
     */
    fun providePinPreferences(context: Context, scope: CoroutineScope): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("pin_preferences") }

    /** The clicked checklist items' own preferences: forgetting the device wipes them whole, as the PIN's. */
    fun provideChecklistPreferences(context: Context, scope: CoroutineScope): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("checklist_preferences") }
}
