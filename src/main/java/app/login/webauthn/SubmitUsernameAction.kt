/*
 * One-argument callback that hands its string to the view model's onPinChanged.
 */
package app.login.webauthn

import nz.alrevia.feature.login.webauthn.WebAuthnLoginViewModel

class SubmitUsernameAction(
        private val viewModel: WebAuthnLoginViewModel,
) : (String) -> Unit by { viewModel.onPinChanged(it) }
