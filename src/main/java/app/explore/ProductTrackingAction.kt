/*
 * Sends one ProductEvent carrying the wrapped product's analytics type to whichever Analytics
 * tracker invokes it.
 */
package app.explore

import app.analytics.Analytics
import events.ProductEvent

/**
 * As an (Analytics) -> Unit, an instance can be passed wherever such a callback is expected.
 */
class ProductTrackingAction(private val product: Product) : (Analytics) -> Unit {
    override fun invoke(tracker: Analytics) {
        ProductEvent(type = product.analyticsType).let { event ->
            tracker.send(event = event)
        }
    }
}
