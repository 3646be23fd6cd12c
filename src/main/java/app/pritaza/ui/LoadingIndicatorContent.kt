/*
 * Renders only the app SnackbarHost bound to the given SnackbarHostState, with nothing else drawn.
 */
package app.pritaza.ui

import androidx.compose.runtime.Composable
import app.ui.snackbar.SnackbarHost

/**
 * Snackbar host for [hostState].
 */
@Composable
fun LoadingIndicatorContent(
    hostState: androidx.compose.material3.SnackbarHostState,
) {
    SnackbarHost(hostState)
}
