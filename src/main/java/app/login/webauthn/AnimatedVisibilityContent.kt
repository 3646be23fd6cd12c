/*
 * Composable body for an animated-visibility block. When the login state holds a PIN error, it
 * shows that error below a 16 dp spacer, in a column with horizontal padding and centred content.
 */
package app.login.webauthn

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.async.ErrorBoxText
import nz.alrevia.core.ui.util.toUiText

class AnimatedVisibilityContent(
        private val state: WebAuthnLoginState,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {

        // When the error is null nothing is emitted, so the block renders empty.
        if (state.pinIncorrectError != null) {
            Column(
                    modifier = Modifier
                            .padding(horizontal = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(16.dp))
                // The error is converted to UI text and resolved to a string during composition.
                ErrorBoxText(state.pinIncorrectError.toUiText().resolve())
            }
        }
    }
}
