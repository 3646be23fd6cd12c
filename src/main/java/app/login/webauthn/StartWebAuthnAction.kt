/*
 * Callback that moves the view model's sheet state to SheetState.Start each time it is invoked.
 */
package app.login.webauthn

import nz.alrevia.feature.login.webauthn.WebAuthnLoginViewModel

class StartWebAuthnAction(
        private val viewModel: WebAuthnLoginViewModel,
) : () -> Unit by { viewModel.state.setState(SheetState.Start) }
