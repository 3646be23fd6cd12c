/*
 * Wraps a LoginOption as a RadioItem so each option can appear as a selectable row, with its label
 * and optional supporting text read from string resources during composition.
 */
package login.nexttime.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nz.alrevia.app.R
import loginoptions.LoginOption
import radio.RadioItem

data class LoginOptionRadioItem(val loginOption: LoginOption) : RadioItem {
    override val label: String
        @Composable get() {
        // Every option has a fixed string; biometrics name no device, so theirs is the unlock label.
        return when (loginOption) {
            is LoginOption.Biometrics -> stringResource(R.string.biometric_unlock_with_biometrics)
            is LoginOption.Pin -> stringResource(R.string.create_a_pin)
            // Password is matched by equality rather than type; the when has no else, so any new
            // LoginOption case needs its own branch here.
            LoginOption.Password -> stringResource(R.string.continue_using_password)
        }
    }

    /**
     * Only biometrics carries a description, so PIN and password rows show their label alone.
     */
    override val supportingText: String?
        @Composable get() {
        return when (loginOption) {
            is LoginOption.Biometrics -> stringResource(R.string.biometric_unlock_description)
            else -> null
        }
    }
}
