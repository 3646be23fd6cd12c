/*
 * Top bar for reauthentication with a fixed title, a subtitle built from the requested action, a
 * leading icon from the caller, and 16 dp of top padding.
 */
package login.reauthentication

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.toolbar.TopBar
import nz.alrevia.app.R

@Composable
fun ReauthHeader(
    action: String,
    navIcon: @Composable () -> Unit
) {
    // The action's first character is lowercased so it reads mid-sentence, e.g. "Delete account"
    // becomes "delete account".
    TopBar(
        title = stringResource(
            id = R.string.reauthentication_title
        ),
        modifier = Modifier.padding(top = 16.dp),
        subtitle = stringResource(
            R.string.reauthentication_subtitle,
            action.replaceFirstChar { it.lowercaseChar() }
        ),
        leading = navIcon
    )
}
