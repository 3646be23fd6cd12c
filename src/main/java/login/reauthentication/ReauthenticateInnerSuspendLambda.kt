/*
 * Builds the suspend call for password reauthentication from a snapshot of the state. A blank
 * password throws PasswordMissingException before any request is made.
 */
package login.reauthentication

import app.session.request.IdentityReauthenticate as ReauthenticationRequest
import app.auth.model.IdentityResponse as IdentityCheckResponse
import nz.alrevia.feature.login.session.reauthentication.PasswordMissingException
import nz.alrevia.feature.login.session.reauthentication.ReauthenticationPasswordViewModel

internal fun reauthenticateInner(
    state: ReauthenticationState,
    viewModel: ReauthenticationPasswordViewModel
): suspend () -> IdentityCheckResponse = {
    if (state.password.isBlank()) {
        // Blank covers whitespace-only input too, so "  " is rejected the same way as an empty
        // string.
        throw PasswordMissingException
    } else {
        viewModel.authenticationService.reauthenticate(
            ReauthenticationRequest(
                viewModel.userRepository.getUserId()!!,
                state.password
            )
        )
    }
}
