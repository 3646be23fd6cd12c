/*
 * Holds the sign-in choice screen's state and, once at construction, derives the options to show
 * and a biometrics hint.
 */
package login.nexttime.ui

import loginoptions.LoginOption
import app.arch.Outcome as RequestState

data class LoginNextTimeState(
    val loginOptions: List<LoginOption>,
    val selectedLoginOption: LoginOption?,
    val selectionError: Int?,
    val webAuthnRegistration: RequestState<Unit>,
) {
    val enabledLoginOptions: List<LoginOption>

    val hintText: String?

    init {
        // Drops only biometrics options whose biometrics are disabled.
        enabledLoginOptions = loginOptions.filterNot { it is LoginOption.Biometrics && !it.biometrics.enabled }

        // Taken from all options, disabled biometrics included, and null unless showHint is true.
        hintText = loginOptions.filterIsInstance<LoginOption.Biometrics>().firstOrNull()?.biometrics?.let { biometrics ->
            biometrics.hint?.takeIf { biometrics.showHint }
        }
    }
}
