/*
 * Exposes a Context extension property for the preferences DataStore named
 * webauthn_pin_incorrect_attempts.
 */
package app.webauthn.storage

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

class WebAuthnPinStore {
    val Context.dataStore by preferencesDataStore("webauthn_pin_incorrect_attempts")
}
