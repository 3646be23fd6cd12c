/*
 * Holds the Preferences key under which the environment ordinal is stored.
 */
package braze

import androidx.datastore.preferences.core.intPreferencesKey

object BrazeKeys {

    val APP_ORDINAL_KEY = intPreferencesKey("braze_app_ordinal")

}
