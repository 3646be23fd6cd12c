/*
 * Holds the DataStore preferences key that stores the investor id string.
 */
package app.session3

import androidx.datastore.preferences.core.stringPreferencesKey

object InvestorIdKey {
    val investorIdKey = stringPreferencesKey("investor_id")
}
