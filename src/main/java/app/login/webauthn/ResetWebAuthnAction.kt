/*
 * Callback that triggers the view model's login-click handling each time it is invoked.
 */
package app.login.webauthn

import nz.alrevia.feature.login.webauthn.WebAuthnLoginViewModel

class ResetWebAuthnAction(
        private val viewModel: WebAuthnLoginViewModel,
) : () -> Unit by { viewModel.onLoginClicked() }
