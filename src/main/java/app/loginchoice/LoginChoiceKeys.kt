/*
 * Declares the preferences store and the integer key that hold the next login choice.
 */
package app.loginchoice

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

private const val LOGIN = "login"
private const val NEXT_TIME_CHOICE = "next_time_choice"

val nextTimeChoiceKey = intPreferencesKey(NEXT_TIME_CHOICE)

val Context.datastore by preferencesDataStore(LOGIN)
