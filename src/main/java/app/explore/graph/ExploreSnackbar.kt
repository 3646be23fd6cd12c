/*
 * Stores a snackbar string resource on an entry; null clears it.
 */
package app.explore.graph

import androidx.annotation.StringRes
import androidx.navigation.NavBackStackEntry

fun NavBackStackEntry.setSnackbarMessage(@StringRes message: Int?) {
    savedStateHandle["snackbar_message"] = message
}
