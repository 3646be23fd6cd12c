package app.semantics

/**
 * key for [SemanticsConfigurationImpl] values.
 *
 * [merge] function to specify how this value should be merged if encountered a
 *   second time in a node's descendant
 */
class SemanticsPropertyKey<T>(
    val merge: (existingValue: T, newValue: T) -> T,
)
