package app.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class PlanCountUpdater(
    private val countState: MutableState<Int?>
) : (TextLayoutResult) -> Unit {
    /**
     * Copies the laid-out text's line count into the count state; nothing here decides whether it
     * is null.
     */
    override fun invoke(result: TextLayoutResult) {
        countState.value = result.multiParagraph.lineCount
    }
}
