/*
 * Names the DataStore preference keys that store a WebAuthn credential id as a string and its sign
 * count as an int.
 */
package app.session.auth

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object WebAuthPreferenceKeys {
    val CREDENTIAL_ID_KEY = stringPreferencesKey("webauth_credential_id")
    val SIGN_COUNT_KEY    = intPreferencesKey("webauth_credential_sign_count")
}
