/*
 * Sets the icon theme for the content lambda, defaulting to whatever theme the enclosing
 * composition already supplies.
 */
package app.icon

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.resources.IconTheme

@Composable
fun ProvideIcon(
    theme: IconTheme = LocalIconTheme.current,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalIconTheme provides theme,
        content = content
    )
}
