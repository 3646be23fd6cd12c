/*
 * Renders the same fixed card with the third ChecklistCardLinkItem argument set to true and
 * separate do-nothing callbacks.
 */
package explore.contentcard

import androidx.compose.runtime.Composable

object WelcomeCardVariantPreview {
    @Composable
    operator fun invoke() {
        ChecklistCardItem(
            item = ChecklistCardLinkItem("", 0, true, "", "Welcome to Examplefolio", "1 min watch", "Meet Jordan", "", NoOpItemActionTwo, ""),
            onItemAction = NoOpCallback,
        )
    }
}
