/*
 * Builds an edited mutable copy of these preferences by running a suspending block on it.
 */
package app.glance.state

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

suspend fun Preferences.appWidgetStateUpdate(
    block: suspend MutablePreferences.() -> Unit,
): MutablePreferences {
    // The block edits this copy, not the receiver.
    val glanceState = toMutablePreferences()
    block(glanceState)
    return glanceState
}
