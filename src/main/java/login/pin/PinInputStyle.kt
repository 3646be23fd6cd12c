/*
 * Collects the PIN input's pip, outline and ripple colours and its text style from the current
 * theme accessors into one value.
 */
package login.pin

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.media.MediaUtils

internal data class PinInputStyle(
    val pipColor: Color,
    val outlineColor: Color,
    val textStyle: TextStyle,
    val rippleColor: Color,
) {
    object PinInputStyleFactory {
        /**
         * It must be called from a composable, because each field reads the current locals at call
         * time, so the result follows the surrounding theme.
         */
        @Composable
        fun create(): PinInputStyle = PinInputStyle(
            pipColor = MediaUtils.currentLocalColors().accent(),
            outlineColor = MediaUtils.currentLocalColors().border(),
            textStyle = MediaUtils.currentLocalStyle().numberInput(),
            rippleColor = (
                if (MediaUtils.currentLocalFlag()) {
                    // When the local flag is set, the ripple uses the alternate accent, otherwise
                    // the accent; either way its alpha is set to 0.12.
                    MediaUtils.currentLocalColors().accentAlternate()
                } else {
                    MediaUtils.currentLocalColors().accent()
                }
            ).copy(alpha = 0.12f),
        )
    }
}
