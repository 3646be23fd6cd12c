package app.pritaza.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Content lambda for the AnimatedVisibility in PritaZaScreen, showing the fee breakdown while
 * the amount is valid.
 */
class BankStatusContent(
    private val state: ElteTiaState,
    private val onRetry: () -> Unit,
    // Accepted from the caller but not read here.
    changedFlags: Int,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // The action stays disabled only while a request is Loading; a missing bank selection
        // shows an empty button label.
        TransferFeeBreakdown(
            amount = state.formattedBalance,
            fee = state.displayBalance,
            total = state.formattedTotal,
            btnText = state.bankSelection?.toString() ?: "",
            enabled = state.buttonState != ButtonState.Loading,
            triggerValidation = remember(onRetry) { RetryClickAction(onRetry) },
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            composer = composer,
            changed = 1572864,
            mask = 0,
        )
    }

}
