package app.ui.previews

import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.infosheet.ui.InfoSheetContentHost

// Scaffold wrapped in the app's content host; the four slots become the top bar,
// bottom bar, snackbar host and floating action button.
@Composable
fun listItemWithSlots(
    modifier: Modifier = Modifier,
    headlineContent: @Composable () -> Unit = {},
    overlineContent: @Composable () -> Unit = {},
    supportingContent: @Composable () -> Unit = {},
    trailingContent: @Composable () -> Unit = {},
    colors: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    content: @Composable (PaddingValues) -> Unit
) = InfoSheetContentHost {
    // The slot names do not match Scaffold roles; the mapping below is positional. "colors" is
    // really the content insets, and content must apply the PaddingValues it receives to stay
    // clear of the bars.
    Scaffold(
        modifier = modifier,
        topBar = headlineContent,
        bottomBar = overlineContent,
        snackbarHost = supportingContent,
        floatingActionButton = trailingContent,
        contentWindowInsets = colors,
        content = content
    )
}
