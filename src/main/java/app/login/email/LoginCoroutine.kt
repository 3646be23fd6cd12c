/*
 * Runs one login attempt. It checks the input in the view model's state, then calls the
 * repository, and hands the block, the state store and LoginResponseReducer to executeFlow.
 */
package app.login.email

import app.arch.executeFlow
import nz.alrevia.feature.login.email.EmailOrPasswordMissingException
import nz.alrevia.feature.login.email.LoginViewModel
import nz.alrevia.feature.login.email.MfaMissingException

class LoginCoroutine(private val viewModel: LoginViewModel) {
    suspend fun run() {
        // The state is read once before the block is built, so the checks and the login call see
        // these values, not later edits.
        val state = viewModel.state.stateFlow.value
        executeFlow(
            block = {
                if (state.email.isBlank() || state.password.isBlank()) {
                    throw EmailOrPasswordMissingException
                }
                if (state.mfaRequired && state.mfaCode.isBlank()) {
                    throw MfaMissingException
                }

                viewModel.userRepository.login(state.email, state.password, state.mfaCode)!!
            },
            store = viewModel.state,
            reducer = LoginResponseReducer
        )
    }
}
