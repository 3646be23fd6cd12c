package topup.card

internal class CardTopUpDismissAction(
    private val navigator: d1.j_2,
    private val viewModel: CardTopUpViewModel,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The amount is normalized even on dismiss, so the kept state holds the cleaned value.
        navigator.l(false)
        viewModel.normalizeAmount()
        onDismiss()
    }
}
