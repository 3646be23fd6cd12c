/*
 * Renders one ChecklistCardItem for a fixed link item, with both its item action and onItemAction
 * set to do-nothing objects.
 */
package explore.contentcard

import androidx.compose.runtime.Composable

object WelcomeCardPreview {
    @Composable
    operator fun invoke() {
        ChecklistCardItem(
            item = ChecklistCardLinkItem("", 0, false, "", "Welcome to Examplefolio", "1 min watch", "Meet Jordan", "", NoOpItemActionOne, ""),
            onItemAction = NoOpAction,
        )
    }
}
