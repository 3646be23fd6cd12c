/*
 * Builds the content shown under the reauthentication header while it animates in: when the UI
 * state carries an incorrect-PIN error, a 16 dp gap and an error box with the resolved message
 * appear.
 */
package login.reauthentication

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.async.ErrorBoxText
import app.login.webauthn.WebAuthnLoginState as ReauthenticationUiState
import nz.alrevia.core.ui.util.toUiText

// Error shown below the header; renders nothing while there is no error.
internal fun animatedHeaderContent(uiState: ReauthenticationUiState): @Composable AnimatedVisibilityScope.() -> Unit = {
    if (uiState.pinIncorrectError != null) {
        // The Column stacks the spacer above the error box, so the gap separates the header from
        // the error.
        Column {
            Spacer(Modifier.height(16.dp))
            ErrorBoxText(uiState.pinIncorrectError.toUiText().resolve())
        }
    }
}
