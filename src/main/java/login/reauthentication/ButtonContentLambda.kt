/*
 * Wraps a back button that calls the given callback as composable content.
 */
package login.reauthentication

import androidx.compose.runtime.Composable
import app.ui.toolbar.BackButton

internal fun buttonContentLambda(onBack: () -> Unit): @Composable () -> Unit = {
    BackButton(onBack)
}
