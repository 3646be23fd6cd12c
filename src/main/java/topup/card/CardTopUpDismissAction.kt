/*
 * Clears focus, has the view model normalize the typed amount, then calls onDismiss, in that
 * order.
 */
package topup.card

import androidx.compose.ui.focus.FocusManager
import nz.alrevia.feature.topup.card.CardTopUpViewModel

internal class CardTopUpDismissAction(
    private val navigator: FocusManager,
    private val viewModel: CardTopUpViewModel,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        navigator.clearFocus(false)
        viewModel.normalizeAmount()
        onDismiss()
    }
}
