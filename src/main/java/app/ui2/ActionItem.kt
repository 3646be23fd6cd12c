/*
 * The contract for debug-drawer tools: a sort key, and a composable that draws the tool inside the
 * list's column.
 */
package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * A tool of the debug drawer's tools list: it draws its own controls.
 */
interface ActionItem {
    /** Orders the list: tools of a lower type come first. */
    val type: Int

    @Composable
    fun ColumnScope.render()
}
