package app.semantics

/**
 * Function that always returns null.
 */
object DefaultNullProvider : () -> Any? {
    /**
     * Returns null on every call and keeps no state, so one shared instance is enough.
     */
    override fun invoke(): Any? {
        return null
    }
}
