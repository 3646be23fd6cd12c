package app.debug.tools

import app.ui2.ActionItem

// Orders tools by type; tools of the same type are ordered by class name.
object ToolComparator : (ActionItem, ActionItem) -> Int {
    override fun invoke(first: ActionItem, second: ActionItem): Int {
        // Equal types fall back to simple class name for a stable order; types 1 and 3 give -2, so
        // the first sorts earlier.
        return if (first.type == second.type) {
            first::class.java.simpleName.compareTo(second::class.java.simpleName)
        } else first.type - second.type
    }
}
