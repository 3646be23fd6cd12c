/*
 * Form events become reducer actions on the view model's state. Only login starts work.
 */
package app.login.email

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nz.alrevia.feature.login.email.LoginViewModel

// The form's actions on the login view model, each one reduce on its state.

internal fun LoginViewModel.setEmail(email: String) = state.reduce(SetEmail(email))

internal fun LoginViewModel.setPassword(password: String) = state.reduce(SetPassword(password))

/**
 * Fills the email field with an address passed to the screen.
 */
internal fun LoginViewModel.setPrefilledEmail(email: String) = state.reduce(SetEmail(email))

internal fun LoginViewModel.setScreen(screen: Int) = state.reduce(SetCurrentScreen(screen))

internal fun LoginViewModel.resetLoginState() = state.reduce(ResetLoginState)

/**
 * Sends the email, password and any MFA code of the current state, in the view model's scope.
 */
internal fun LoginViewModel.login() {
    // Runs in viewModelScope, so the request outlives the screen's composition and is cancelled
    // when the view model is cleared.
    viewModelScope.launch { LoginCoroutine(this@login).run() }
}
