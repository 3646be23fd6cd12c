package login.reauthentication

import app.reauth.request.ReauthenticationRequest
import app.reauth.response.IdentityCheckResponse
import nz.alrevia.feature.login.session.reauthentication.PasswordMissingException
import nz.alrevia.feature.login.session.reauthentication.ReauthenticationPasswordViewModel

/**
 * Blank or whitespace-only passwords are rejected before any request is made, so the reducer
 * receives a failure instead of a network call.
 */
internal fun reauthenticateInner(
    state: ReauthenticationState,
    viewModel: ReauthenticationPasswordViewModel
): suspend () -> IdentityCheckResponse = {
    if (state.password.isBlank()) {
        throw PasswordMissingException
    } else {
        viewModel.bulkhead.reauthenticate(
            ReauthenticationRequest(
                viewModel.storage.registrationPasswordRequest(),
                state.password
            )
        )
    }
}
