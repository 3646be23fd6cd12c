package app.ui.wallet

internal class StringCallbackForwarder(
    private val onValueChange: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(value: String) {
        // A named wrapper, so the field receives one instance per onAmountChange when it is
        // remembered by the caller.
        onValueChange(value)
    }
}
