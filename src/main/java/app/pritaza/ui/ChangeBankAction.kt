package app.pritaza.ui

/**
 * Click action of [ChangeBankButton]; forwards to [onChangeBank].
 */
internal class ChangeBankAction(
    private val onChangeBank: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Invoked on each click, with no guard against repeats.
        onChangeBank()
    }
}
