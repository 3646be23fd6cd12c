package explore.contentcard

/** Gives no value for any item. */
object NullAttributionFunction : (Any?) -> Any? {
    /**
     * Ignores its argument and always returns null, whatever item is passed.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
