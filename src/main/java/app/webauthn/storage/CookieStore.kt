/*
 * Exposes a Context extension property for the "cookies" preferences DataStore.
 */
package app.webauthn.storage

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

internal class CookieStore {
    val Context.cookieDataStore by preferencesDataStore("cookies")
}
