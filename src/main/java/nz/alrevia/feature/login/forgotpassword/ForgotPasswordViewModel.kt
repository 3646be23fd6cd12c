package nz.alrevia.feature.login.forgotpassword

import androidx.lifecycle.ViewModel
import app.arch.DefaultStore
import auth.AuthServiceApi
import app.auth.service.AuthService
import challenge.ChallengeLogger
import forgotpassword.ui.ForgotPasswordState

class ForgotPasswordViewModel(
    authService: ChallengeLogger,
    private val authenticationService: AuthService,
) : ViewModel() {

    /**
     * Stored as AuthServiceApi, which limits this class to that interface's members.
     */
    private val authService: AuthServiceApi = authService

    val state = DefaultStore(
        ForgotPasswordState(),
    )
}
