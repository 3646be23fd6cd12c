/*
 * Adds recurring top-up rows to a lazy list in one of three states: a placeholder row while isNew
 * is true, the saved setting's row when one exists, or an empty state with a create button. The
 * first two states each emit a spacer item followed by a row item, and the empty state emits a
 * single item.
 */
package app.history.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import network.model.Currency as BillingCycle
import app.theme.LocalFlag
import app.theme.LocalViewModelFactory
import app.ui.IconTextButton
import nz.alrevia.app.R
import nz.alrevia.backend.retail.model.oblavia.OblaViaAccount
import nz.alrevia.backend.retail.model.oblavia.PaymentFrequency
import nz.alrevia.backend.retail.model.oblavia.RecurringPaymentSetting
import java.util.Calendar

/**
 * Must be called from inside a lazy list builder, since it extends LazyListScope. isNew is checked
 * first, so setting and currency are ignored while it is true.
 */
internal fun LazyListScope.addRecurringTopUp(
    isNew: Boolean,
    setting: RecurringPaymentSetting?,
    currency: BillingCycle,
    onManageRecurringTopUp: () -> Unit,
    onCreateRecurringTopUp: () -> Unit,
) {
    if (isNew) {
        // The placeholder row uses fixed values, a no-op onManageClick and the current Calendar
        // time, read each time this builder runs.
        item(content = TransactionFilterComposables.AddFilterSpacerContent)
        // Ghost item built from placeholder data
        item(
            content = RecurringPaymentItemContent(
                setting = RecurringPaymentSetting("0", PaymentFrequency.Monthly, Calendar.getInstance().time, null, OblaViaAccount("", false, "", "", "", "", "")),
                currency = BillingCycle.NZD,
                onManageClick = {},
                enabled = true
            )
        )
    } else {
        if (setting != null) {
            // This branch uses RemoveFilterSpacerContent rather than AddFilterSpacerContent, and
            // passes enabled = false together with the caller's manage callback.
            item(content = TransactionFilterComposables.RemoveFilterSpacerContent)
            item(
                content = RecurringPaymentItemContent(
                    setting = setting,
                    currency = currency,
                    onManageClick = onManageRecurringTopUp,
                    enabled = false
                )
            )
        } else {
            // Reached only when isNew is false and setting is null.
            item {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 60.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.upcoming_transactions_empty_state_text),
                        color = LocalViewModelFactory.current.tickColor(),
                        style = LocalFlag.current.body
                    )

                    // Keeps a 16 dp gap between the empty-state message and the create button.
                    Spacer(modifier = Modifier.height(16.dp))

                    IconTextButton(
                        text = stringResource(R.string.upcoming_transactions_create),
                        onClick = onCreateRecurringTopUp
                    )
                }
            }
        }
    }

}
