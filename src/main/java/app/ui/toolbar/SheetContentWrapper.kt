package app.ui.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues

// Invokes the sheet content with its scope and the height listener.
class SheetContentWrapper(
    private val content: @Composable (PaddingValues.(SheetSizeListener) -> Unit),
    private val scope: PaddingValues,
    private val listener: SheetSizeListener,
) {
    @Composable
    operator fun invoke() {
        // The listener is passed through as the receiver's argument, so the content can report its
        // measured height.
        content.invoke(scope, listener)
    }
}
