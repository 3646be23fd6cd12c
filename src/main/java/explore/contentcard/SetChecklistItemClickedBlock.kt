/*
 * Marks one checklist item as clicked in the given preferences, keyed by its id as a boolean.
 */
package explore.contentcard

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class SetChecklistItemClickedBlock(private val itemId: String) {

    suspend operator fun invoke(session: MutablePreferences) {
        session[booleanPreferencesKey(itemId)] = true
    }
}
