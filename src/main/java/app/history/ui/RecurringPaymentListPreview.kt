/*
 * Fills a lazy list with the recurring top-up section for one monthly AUD setting of 100. Its next
 * payment is the current time, and its account is mostly blank, for previews.
 */
package app.history.ui

import androidx.compose.foundation.lazy.LazyListScope
import network.model.Currency as BillingCycle
import nz.alrevia.backend.retail.model.oblavia.OblaViaAccount
import nz.alrevia.backend.retail.model.oblavia.PaymentFrequency
import nz.alrevia.backend.retail.model.oblavia.RecurringPaymentSetting
import java.util.Calendar

object RecurringPaymentListPreview : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val account = OblaViaAccount("", false, "", "", "ASB", "Account name", "")
        // The fourth argument is passed positionally as null between named ones, which Kotlin
        // allows only because it sits in its declared position.
        scope.addRecurringTopUp(
            isNew = false,
            setting = RecurringPaymentSetting(
                amount = "100",
                frequency = PaymentFrequency.Monthly,
                nextPaymentDate = Calendar.getInstance().time,
                null,
                debitAccount = account,
            ),
            currency = BillingCycle.AUD,
            onManageRecurringTopUp = {},
            onCreateRecurringTopUp = {},
        )
    }
}
