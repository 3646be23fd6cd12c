/*
 * Clears focus, normalizes the view model's amount, then calls onDismissAndReload, in that order.
 */
package topup.card

import androidx.compose.ui.focus.FocusManager
import nz.alrevia.feature.topup.card.CardTopUpViewModel

internal class DismissAndReload(
        private val partialSheetState: FocusManager,
        private val viewModel: CardTopUpViewModel,
        private val onDismissAndReload: () -> Unit
) : () -> Unit {
    override fun invoke() {
        partialSheetState.clearFocus(false)
        viewModel.normalizeAmount()
        // Runs only after normalizeAmount has returned.
        onDismissAndReload()
    }
}
