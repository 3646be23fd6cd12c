/*
 * Exposes a Context extension property for the preferences DataStore named webauth_registrations.
 */
package app.webauthn.storage

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

internal class WebAuthnRegistrationStore {
    val Context.dataStore by preferencesDataStore("webauth_registrations")
}
