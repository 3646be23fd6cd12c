/*
 * Names the DataStore preferences key that holds the persisted cookie string set.
 */
package session.okhttp

import androidx.datastore.preferences.core.stringSetPreferencesKey

object CookieStoreKeys {
    val PERSISTENT_COOKIES_KEY = stringSetPreferencesKey("persistent_cookies")
}
