/*
 * Stores the arguments of one CategoryItem call so that the same call can be replayed later with
 * identical state, callbacks, modifier and flags.
 */
package app.notifications

import androidx.compose.runtime.Composable
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.model.NotificationCategory

// Re-invokes CategoryItem with the captured arguments when its scope recomposes.
internal class SwitchLambda(val state: NotificationCategory, val onCheckedChange: (Boolean) -> Unit, val onSecondaryChange: (Boolean) -> Unit, val modifier: Modifier, val changed: Int, val defaultFlags: Int) {
    /**
     * Sets the lowest bit of changed and passes the result through updateChangedFlags, while
     * defaultFlags is passed on unchanged.
     */
    @Composable operator fun invoke() = CategoryItem(state=state, onCheckedChange=onCheckedChange, onSecondaryChange = onSecondaryChange, modifier = modifier, changed = updateChangedFlags(changed or 1), defaultFlags = defaultFlags)
}
