/*
 * Composable that draws the icon for the given biometric type with 8 dp padding, a localized
 * unlock-with-biometrics content description, and a tint taken from the supplied state colours.
 */
package app.login.webauthn

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.SliderColors
import app.util.AppUtils
import app.info.BiometricType
import app.resources.ResourceUtils
import nz.alrevia.app.R

class BiometricIconContent(
        private val icon: BiometricType,
        private val colors: SliderColors.StateColors,
) {
    @Composable
    operator fun invoke() {
        // The tint comes from borderValue rather than contentValue; with ThemeColors that is the
        // primary colour.
        Icon(
                painter = AppUtils.iconPainter(icon),
                contentDescription = ResourceUtils.stringResource(R.string.biometric_unlock_with_biometrics),
                modifier = Modifier
                        .padding(8.dp),
                        tint = colors.borderValue()
        )
    }
}
