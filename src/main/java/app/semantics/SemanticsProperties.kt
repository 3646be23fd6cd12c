package app.semantics

/**
 * Defines Well-Known [SemanticsPropertyKey]s.
 */
object SemanticsProperties {
    /**
     * List of string supported by a given component
     */
    val StringListKey = SemanticsPropertyKey<List<String>>(
        ListMerger
    )

    /**
     * List merger which concatenates both states.
     */
    private object ListMerger : (List<String>?, List<String>) -> List<String> {
        // A null parent means nothing to merge, so the child list is returned as is; otherwise
        // parent entries come first, e.g. [a] and [b] give [a, b].
        override fun invoke(parent: List<String>?, child: List<String>): List<String> {
            return if (parent == null) {
                child
            } else {
                val newList = mutableListOf<String>()
                newList.addAll(parent)
                newList.addAll(child)
                return newList
            }
        }
    }
}
