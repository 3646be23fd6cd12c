/*
 * Maps each button style to a Material ButtonColors read from the current Material 3 color scheme,
 * so the styles follow the theme. Button calls colors() for its fills, and ButtonContentColor
 * calls it again for the ripple alpha. Being composable, it can only run inside composition.
 */
package ui.button

import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

sealed class ButtonColors {
    /**
     * Disabled state fades both background and content to 12% alpha.
     */
    object OutlinedColors : ButtonColors() {
        @Composable
        override fun colors(): androidx.compose.material.ButtonColors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            disabledBackgroundColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.12f),
            disabledContentColor = MaterialTheme.colorScheme.onSecondaryContainer.copy(alpha = 0.12f),
        )
    }

    /**
     * Disabled background equals the enabled one, so a disabled filled button only fades its
     * content to 30% alpha.
     */
    object FilledColors : ButtonColors() {
        @Composable
        override fun colors(): androidx.compose.material.ButtonColors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            disabledBackgroundColor = MaterialTheme.colorScheme.primary,
            disabledContentColor = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.3f),
        )
    }

    /**
     * Like FilledColors, only the content fades when disabled, here to 12% alpha.
     */
    object TonalColors : ButtonColors() {
        @Composable
        override fun colors(): androidx.compose.material.ButtonColors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colorScheme.secondaryContainer,
            contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
            disabledBackgroundColor = MaterialTheme.colorScheme.secondaryContainer,
            disabledContentColor = MaterialTheme.colorScheme.onSecondaryContainer.copy(alpha = 0.12f),
        )
    }

    @Composable
    abstract fun colors(): androidx.compose.material.ButtonColors
}
