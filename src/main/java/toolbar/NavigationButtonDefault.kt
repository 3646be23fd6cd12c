package toolbar

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/**
 * The back button.
 * Null back action doesn't draw the button.
 */
@Composable
fun NavigationButtonDefault(onBack: (() -> Unit)?) {
    // Null hides the button; any non-null action, even EmptyAction, shows it.
    if (onBack != null) {
        IconButton(
            onClick = { onBack() },
            content = ToolbarContent.backIcon,
        )
    }
}
