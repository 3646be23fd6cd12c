package login.nexttime.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nz.alrevia.app.R
import nz.alrevia.feature.login.nexttime.LoginOption
import radio.RadioItem

data class LoginOptionRadioItem(val loginOption: LoginOption) : RadioItem {
    @Composable
    override fun getLabel(): String {
        // Biometric options show the device name; the other two options use fixed strings.
        return when (loginOption) {
            is LoginOption.Biometric -> loginOption.device.name
            is LoginOption.CreatePin -> stringResource(R.string.create_a_pin)
            LoginOption.Password -> stringResource(R.string.continue_using_password)
        }
    }

    @Composable
    override fun getSupportingText(): String? {
        // Only the biometric option has supporting text; every other option returns null.
        return when (loginOption) {
            is LoginOption.Biometric -> stringResource(R.string.biometric_unlock_description)
            else -> null
        }
    }
}
