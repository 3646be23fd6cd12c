/*
 * Keeps the state of the "log in next time" screen. It starts with the configured login options,
 * nothing selected, no selection error and an idle WebAuthn registration.
 */
package nz.alrevia.feature.login.nexttime

import androidx.lifecycle.ViewModel
import app.arch.DefaultStore
import app.arch.Idle
import app.analytics.Analytics
import javax.inject.Provider
import loginoptions.LoginOption
import app.session.auth.CredentialKeystore
import login.nexttime.ui.LoginNextTimeState

internal class LoginNextTimeViewModel(
    loginOptions: Provider<List<LoginOption>>,
    internal val webAuthnRepository: CredentialKeystore,
    analytics: Analytics,
) : ViewModel() {

    /**
     * The provider is kept as a field. The initial state's list comes from a single get() during
     * construction.
     */
    private val loginOptions: Provider<List<LoginOption>> = loginOptions

    val state = DefaultStore(
        LoginNextTimeState(
            loginOptions = loginOptions.get(),
            selectedLoginOption = null,
            selectionError = null,
            webAuthnRegistration = Idle,
        ),
    )
}
