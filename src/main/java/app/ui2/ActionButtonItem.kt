/*
 * A debug-drawer tool that draws one full-width secondary button, whose tap calls the given action
 * directly.
 */
package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.ButtonStyle
import app.ui.TextButton

/**
 * A tool of the debug drawer that is a single button: a tap runs [action] (e.g. "Force crash").
 */
class ActionButtonItem(
    private val title: String,
    private val action: () -> Unit,
) : ActionItem {
    /**
     * Type 1 puts this tool after any tool of a lower type in the drawer's list.
     */
    override val type: Int
        get() = 1

    @Composable
    override fun ColumnScope.render() {
        // The padding adds 16dp above and 16dp on each side, which spaces this button from the
        // tool above it.
        TextButton(
            text = title,
            onClick = action,
            style = ButtonStyle.Secondary,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp),
        )
    }
}
