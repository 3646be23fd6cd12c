/*
 * Composable wrapper that captures an icon type, two click handlers and a modifier when
 * constructed. It passes them unchanged to BiometricLoginButton every time it is invoked.
 */
package app.login.webauthn

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.info.BiometricType

class LoginButtonContent(
        private val icon: BiometricType,
        private val onPrimaryClick: () -> Unit,
        private val onSecondaryClick: () -> Unit,
        private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        BiometricLoginButton(
                icon = icon,
                onPrimaryClick = onPrimaryClick,
                onSecondaryClick = onSecondaryClick,
                modifier = modifier
        )
    }
}
