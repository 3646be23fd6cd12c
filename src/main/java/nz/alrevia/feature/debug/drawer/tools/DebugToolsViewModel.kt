package nz.alrevia.feature.debug.drawer.tools

import androidx.lifecycle.ViewModel
import app.arch.DefaultStore
import app.debug.tools.DebugToolsState
import app.debug.tools.ToolComparator
import app.debug.tools.ToolSortKey
import collection.ItemSet

/**
 * A basic viewmodel that delivers a store of debug tool instances.
 */
class DebugToolsViewModel(
    debugTools: ItemSet
) : ViewModel() {

    /**
     * The store of the current tool state
     */
    val toolsState = DefaultStore(
        DebugToolsState(
            tools = debugTools.toList().sortedWith(ToolComparator(ToolSortKey))
        )
    )
}
