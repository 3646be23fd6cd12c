package nz.alrevia.feature.login.forgotpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.DefaultStore
import kotlinx.coroutines.CoroutineDispatcher as AuthServiceApi
import app.auth.service.AuthService
import kotlinx.coroutines.CoroutineDispatcher as ChallengeLogger
import forgotpassword.ui.EmailUpdateAction
import forgotpassword.ui.ForgotPasswordState
import forgotpassword.ui.RequestPasswordResetCoroutine
import kotlinx.coroutines.launch

class ForgotPasswordViewModel(
    authService: ChallengeLogger,
    internal val authenticationService: AuthService,
) : ViewModel() {

    /**
     * Stored as AuthServiceApi, which limits this class to that interface's members.
     */
    private val authService: AuthServiceApi = authService

    internal val state = DefaultStore(
        ForgotPasswordState(),
    )

    /**
     * Sends the reset email for the email in the state, on the view model's dispatcher; the
     * outcome lands in the state's forgotPasswordRequest.
     */
    fun requestPasswordReset() {
        viewModelScope.launch(authService) {
            RequestPasswordResetCoroutine(this@ForgotPasswordViewModel).requestPasswordReset()
        }
    }

    /**
     * Takes the newly typed email and drops any earlier request result.
     */
    fun updateEmailAction(email: String) {
        state.reduce(EmailUpdateAction(email))
    }
}
