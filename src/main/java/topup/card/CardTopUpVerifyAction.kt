package topup.card

internal class CardTopUpVerifyAction(
    private val navigator: d1.j_2,
    private val viewModel: CardTopUpViewModel,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The amount is normalized before dispatch, so action 1 sees the cleaned value.
        navigator.l(false)
        viewModel.normalizeAmount()
        if (viewModel.dispatchAction(1)) {
            onSuccess()
        } else {
            onFailure()
        }
    }
}
