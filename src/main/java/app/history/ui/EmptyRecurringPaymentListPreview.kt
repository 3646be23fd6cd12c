/*
 * Fills a lazy list with the recurring top-up section with no setting, AUD currency, and both
 * callbacks doing nothing, for previews.
 */
package app.history.ui

import androidx.compose.foundation.lazy.LazyListScope
import network.model.Currency as BillingCycle

object EmptyRecurringPaymentListPreview : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.addRecurringTopUp(
            isNew = false,
            setting = null,
            currency = BillingCycle.AUD,
            onManageRecurringTopUp = NoOpClickAction,
            onCreateRecurringTopUp = NoOpDismissAction,
        )
    }
}
