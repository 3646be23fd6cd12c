/*
 * Renders the fee breakdown inside an AnimatedVisibility content slot. Every figure comes from one
 * ElteTiaState, and the breakdown's fee-info tap is routed to the retry callback.
 */
package app.pritaza.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.ButtonState

/**
 * Content lambda for the AnimatedVisibility in PritaZaScreen, showing the fee breakdown while
 * the amount is valid.
 */
class BankStatusContent(
    private val state: ElteTiaState,
    private val onRetry: () -> Unit,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The fee, discount and total slots take formattedBalance, displayBalance and
        // formattedTotal as they stand. The breakdown is disabled only while buttonState is
        // Loading, and the RetryAction wrapper is remembered per onRetry instance.
        TransferFeeBreakdown(
            fee = state.formattedBalance,
            discount = state.displayBalance,
            total = state.formattedTotal,
            currency = state.bankSelection?.toString() ?: "",
            enabled = state.buttonState != ButtonState.Loading,
            onFeeInfoClick = remember(onRetry) { RetryAction(onRetry) },
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
        )
    }

}
