/*
 * Adapts a RecurringPaymentSetting into a RecurringPaymentItem for a lazy list. The frequency goes
 * through a string resource, the amount is formatted to two decimals in the given currency, and
 * the next payment date is printed as day, full month name and year. The leading slot gets the
 * bank-logo lambda from BankLogoContent.
 */
package app.history.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import app.ui.wallet.formatAmount
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import network.model.Currency as BillingCycle
import java.text.SimpleDateFormat
import java.util.Locale
import nz.alrevia.app.R
import nz.alrevia.backend.retail.model.oblavia.RecurringPaymentSetting

fun RecurringPaymentItemContent(
    setting: RecurringPaymentSetting,
    currency: BillingCycle,
    onManageClick: () -> Unit,
    enabled: Boolean,
): @Composable LazyItemScope.() -> Unit = {
    val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
    RecurringPaymentItem(
        primaryText = stringResource(
            R.string.upcoming_transactions_frequency_top_up,
            setting.frequency,
        ),
        secondaryText = currency.formatAmount(setting.amount.toDouble(), 2),
        nextOccurrenceDate = dateFormat.format(setting.nextPaymentDate),
        actionText = stringResource(R.string.upcoming_transactions_manage),
        onActionClick = onManageClick,
        leadingContent = BankLogoContent(setting, enabled),
        modifier = Modifier.padding(horizontal = 16.dp),
        enabled = enabled,
    )
}
