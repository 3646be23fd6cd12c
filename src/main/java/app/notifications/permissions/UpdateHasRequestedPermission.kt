package app.notifications.permissions

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Writes the given has-requested flag into mutable preferences, as called inside the repository's
 * DataStore edit.
 */
public class UpdateHasRequestedPermission(
    private val hasRequested: Boolean
) {

    public suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[hasRequestedKey] = hasRequested
    }
}
