package app.ui.toolbar

import androidx.compose.runtime.Composable
import w.z1_2

// Invokes the sheet content with its scope and the height listener.
class SheetContentWrapper(
    private val content: @Composable (z1_2.(SheetSizeListener) -> Unit),
    private val scope: z1_2,
    private val listener: SheetSizeListener,
) {
    @Composable
    operator fun invoke() {
        // The listener is passed through as the receiver's argument, so the content can report its
        // measured height.
        content.invoke(scope, listener)
    }
}
