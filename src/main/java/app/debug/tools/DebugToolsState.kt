/*
 * Holds the debug tools the screen lists, in display order.
 */
package app.debug.tools

import app.ui2.ActionItem

data class DebugToolsState(
    val debugTools: List<ActionItem>,
)
