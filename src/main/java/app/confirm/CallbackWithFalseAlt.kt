package app.confirm

/** Same as `CallbackWithFalse`; used as the click handler of `CancelButton`. */
internal class CallbackWithFalseAlt(
    private val callback: (Boolean) -> Unit,
) : () -> Unit {
    /**
     * Always reports false, so a click counts as a decline.
     */
    override fun invoke() {
        callback(false)
    }
}
