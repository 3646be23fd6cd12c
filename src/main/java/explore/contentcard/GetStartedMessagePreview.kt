/*
 * Renders ChecklistSuccessMessage with fixed text from a composable invoke, so callers write
 * GetStartedMessagePreview().
 */
package explore.contentcard

import androidx.compose.runtime.Composable

object GetStartedMessagePreview {
    @Composable
    operator fun invoke() {
        ChecklistSuccessMessage("Nice—you’ve officially gotten started on Examplefolio.", "Onwards and upwards!", "")
    }
}
