package app.ui.textfield

/**
 * Forwards a String value to the given callback.
 */
internal class StringCallbackForwarder(val callback: (String) -> Unit) : Function1<String, Unit> {
    /**
     * Passes every value straight through, including an empty string.
     */
    override fun invoke(value: String) = callback.invoke(value)
}
