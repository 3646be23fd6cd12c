/*
 * Renders an "estimated available" caption for a currency in one of two forms, chosen by the
 * debtTotal argument. Given an amount, it shows plain caption text. Given null, it shows a badge
 * with the sum of every balance in the estimate. Both forms format to two decimals through the
 * currency and use the same string resource, so they differ only in value source and styling.
 */
package app.animation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.ui.wallet.formatAmount
import app.infosheet.ui.InfoSheetLocals
import badge.Badge
import app.session.model.WalletBalances as CurrencyBalances
import network.model.Currency as BillingCycle
import nz.alrevia.app.R

/**
 * Shows the estimated available amount as text, or the total of [estimate] as a badge
 * when no amount is given.
 */
class EstimatedAvailableText(
    private val currency: BillingCycle,
    private val estimate: CurrencyBalances,
) {
    @Composable
    operator fun invoke(debtTotal: Double?) {
        if (null != debtTotal) {
            // Keyed on currency and amount, so formatting reruns only when either changes.
            val formattedAmount = remember(currency, debtTotal) { currency.formatAmount(debtTotal, 2) }
            Text(
                text = stringResource(R.string.estimated_available_description, formattedAmount),
                style = InfoSheetLocals.LocalTypography.current.caption,
                color = InfoSheetLocals.LocalColors.current.enabledThumbColor(),
            )
        } else {
            val totalEstimatedBalance = remember(estimate) { estimate.balances.values.sumOf { it.toDouble() } }
            val formattedTotal = remember(currency, totalEstimatedBalance) { currency.formatAmount(totalEstimatedBalance, 2) }
            // The badge tints are the thumb color at 12% and 50% alpha.
            Badge(
                stringResource(R.string.estimated_available_description, formattedTotal),
                InfoSheetLocals.LocalTypography.current.caption,
                InfoSheetLocals.LocalColors.current.enabledThumbColor().copy(alpha = 0.12f),
                InfoSheetLocals.LocalColors.current.enabledThumbColor().copy(alpha = 0.5f),
            )
        }
    }
}
