/*
 * Draws a borderless accent-colored button with optional icons before and after its label.
 * IconTextButton provides the accent ripple, then fills a Material3 text button with icon, text
 * and icon, each tinted with the accent color explicitly.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

@Composable
fun IconTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled :Boolean = true,
    trailingIcon: Painter? = null,
    leadingIcon: Painter? =null,
) {
    CompositionLocalProvider(
        LocalRippleTheme provides AccentRippleTheme,
    ) {
        // Fully qualified because this package declares its own TextButton.
        androidx.compose.material3.TextButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.accent)
        ) {
            // Each icon and its spacer are emitted only when that painter is non-null.
            leadingIcon?.let     {
                Icon(
                    painter = leadingIcon,
                    contentDescription = text,
                    tint = AppTheme.colors.accent
                )
                // The leading icon gets a 12dp gap, three times the 4dp gap before the trailing
                // icon.
                Spacer(modifier = Modifier.width(12.dp))
            }
            Text(
                text,
                style = AppTheme.typography.label,
                color = AppTheme.colors.accent
            )
            trailingIcon?.let     {
                Spacer(modifier = Modifier.width(4.dp))
                Icon(
                    painter = trailingIcon,
                    contentDescription = text,
                    tint = AppTheme.colors.accent
                )
            }
        }
    }
}
