package app.payment.card

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import app.topup.model.TopUpSource

// Shortens the expiry year to its last two digits when the full year does not fit
class ExpiryInputResultHandler(
    private val card: TopUpSource.SavedCardSource,
    private val expiryState: MutableState<String>
) : (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) {
        // Shortens only while the full year is still shown, so it runs at most once and never cuts
        // the two-digit year again.
        if (result.hasVisualOverflow && expiryState.value == card.expYear.toString())
            expiryState.value = expiryState.value.takeLast(2)
    }
}
