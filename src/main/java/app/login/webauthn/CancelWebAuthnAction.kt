/*
 * Callback that dismisses the dialog on the given login view model each time it is invoked.
 */
package app.login.webauthn

import nz.alrevia.feature.login.webauthn.WebAuthnLoginViewModel

class CancelWebAuthnAction(
        private val viewModel: WebAuthnLoginViewModel,
) : () -> Unit by { viewModel.dismissDialog() }
