package app.pritaza.ui

import app.tracking.ElteTiaCancelledEvent
import nz.alrevia.core.tracking.AnalyticsViewModel

/**
 * Close action of [ElteTiaWebViewScreen]: tracks the cancellation for the
 * last visited path and returns with an "UNSURE" result.
 */
internal class UnsureClickAction(
    private val entityValue: String?,
    private val analyticsViewModel: AnalyticsViewModel,
    private val onReturn: (String?, String?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // With no path visited yet, an empty string is tracked instead of null.
        analyticsViewModel.track(ElteTiaCancelledEvent(entityValue ?: ""))
        // A null cid means no transfer id is returned.
        onReturn(null, "UNSURE")
    }
}
