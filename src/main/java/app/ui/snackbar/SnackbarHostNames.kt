/*
 * Aliases that forward to the app's snackbar host and error snackbar; the extension's two-argument
 * call resolves to the top-level function, not to itself.
 */
package app.ui.snackbar

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The app's snackbar host ([SnackbarHost]) under the name some screens use. */
@Composable
fun AppSnackbarHost(
    hostState: SnackbarHostState,
    modifier: Modifier = Modifier,
) {
    SnackbarHost(hostState, modifier)
}

/** [showErrorSnackbar] called on the host state. */
@JvmName("showErrorSnackbarOn")
suspend fun SnackbarHostState.showErrorSnackbar(message: String) = showErrorSnackbar(this, message)
