package nz.alrevia.feature.debug.drawer.tools

import androidx.lifecycle.ViewModel
import app.arch.DefaultStore
import app.debug.tools.DebugToolsState
import app.debug.tools.ToolComparator
import app.ui2.ActionItem

/**
 * A basic viewmodel that delivers a store of debug tool instances.
 */
class DebugToolsViewModel(
    debugTools: Set<ActionItem>
) : ViewModel() {

    /**
     * The store of the current tool state
     */
    val toolsState = DefaultStore(
        DebugToolsState(
            debugTools = debugTools.sortedWith { first, second -> ToolComparator(first, second) }
        )
    )
}
