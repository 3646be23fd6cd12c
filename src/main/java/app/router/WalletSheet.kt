/*
 * Draws a full-width row at the bottom of the enclosing Box, with a login text button and a close
 * icon whose taps go straight to the caller's onTap and onCancel.
 */
package app.router

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import app.ui.TextButton
import nz.alrevia.app.R
import theme.currentLocalColors

/**
 * The prompt at the foot of the home page while no one is signed in: its button opens the login,
 * and its close button hides it.
 */
@Composable
internal fun BoxScope.WalletSheet(onCancel: () -> Unit, onTap: () -> Unit) {
    // align needs the BoxScope receiver; background comes before padding, so the 16 dp inset is
    // filled with the theme background too.
    Row(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .background(currentLocalColors().background)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the button all the width the close icon leaves.
        TextButton(
            text = stringResource(R.string.landing_log_in),
            onClick = onTap,
            modifier = Modifier.weight(1f),
        )
        // Only calls onCancel; hiding the sheet is up to the caller's state.
        IconButton(onClick = onCancel) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
    }
}
