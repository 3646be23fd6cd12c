/*
 * Maps a throwable to one of two failure kinds and draws the full-screen error for a kind. The
 * screen shows only a message and a retry button, and it hands the tap to the caller, who runs the
 * reload.
 */
package app.async

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.ButtonStyle
import app.ui.TextButton
import flow.FailureKind
import java.net.UnknownHostException
import nz.alrevia.app.R

/**
 * The failure category a screen shows for this error: a host that cannot be resolved means the
 * network is unavailable, anything else is another failure.
 */
fun Throwable.toFailureKind(): FailureKind = when (this) {
    is UnknownHostException -> FailureKind.NetworkUnavailable
    else -> FailureKind.Other
}

/**
 * Full-screen error in place of content that failed to load: a message for the failure kind,
 * centred, with a button that asks for the load to be tried again.
 */
@Composable
fun LoadingErrorScreen(
    failure: FailureKind,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = when (failure) {
                // Any host lookup failure, such as one made while offline, reaches this branch
                // through toFailureKind; it shows the string named
                // switch_account_popup_network_error.
                FailureKind.NetworkUnavailable -> stringResource(R.string.switch_account_popup_network_error)
                // Every other throwable, timeouts and refused connections included, becomes Other
                // and shows the generic unknown-error text.
                FailureKind.Other -> stringResource(R.string.error_unknown)
            },
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body,
            textAlign = TextAlign.Center,
        )
        // A tap only calls onRetry; nothing here tracks a retry in progress, so each repeated tap
        // calls it again.
        TextButton(
            text = stringResource(R.string.try_again),
            onClick = onRetry,
            modifier = Modifier.padding(top = 16.dp),
            style = ButtonStyle.Secondary,
        )
    }
}
