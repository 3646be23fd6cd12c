package app.ui

/**
 * Invokes [action] only while [mode] is [ButtonState.Default].
 */
internal class ConditionalAction(
    private val mode: ButtonState,
    private val action: () -> Unit
) : () -> Unit {

    /**
     * In any state other than Default, such as Loading or Disabled, a tap does nothing.
     */
    override fun invoke() {
        when (mode) {
            ButtonState.Default -> action()
            else -> { /* no-op */
            }
        }
    }
}
