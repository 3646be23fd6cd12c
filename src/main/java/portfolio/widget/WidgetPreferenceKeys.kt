/*
 * Defines the DataStore preference keys holding a widget's user id and whether estimated value
 * shows.
 */
package portfolio.widget

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object WidgetPreferenceKeys {
    val USER_ID_KEY = stringPreferencesKey("user-id")

    val SHOW_ESTIMATED_VALUE_KEY = booleanPreferencesKey("show-estimated-value")
}
