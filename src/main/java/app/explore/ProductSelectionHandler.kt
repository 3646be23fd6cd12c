/*
 * Handles a product tap in a fixed order: it passes a ProductTrackingAction for the product to
 * onRequest, sets the flag to true, then opens the product's route.
 */
package app.explore

import app.navigation.route.Route
import app.analytics.Analytics as Tracker

class ProductSelectionHandler(
    private val onRequest: ((Tracker) -> Unit) -> Unit,
    private val onFlagChanged: (Boolean) -> Unit,
    private val onDetails: (Route) -> Unit
) : (Product) -> Unit {

    override fun invoke(product: Product) {
        val trackingAction = ProductTrackingAction(product)
        onRequest(trackingAction)

        onFlagChanged(true)

        onDetails(product.route)
    }
}
