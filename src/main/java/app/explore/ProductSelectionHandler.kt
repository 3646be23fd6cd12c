package app.explore

import app.navigation.route.Route
import tracking.Tracker

class ProductSelectionHandler(
    private val onRequest: ((Tracker) -> Unit) -> Unit,
    private val onFlagChanged: (Boolean) -> Unit,
    private val onDetails: (Route) -> Unit
) : (ProductItem) -> Unit {

    /**
     * Tracking is requested first, then the flag is set to true, then navigation to the product's
     * route happens.
     */
    override fun invoke(product: ProductItem) {
        val trackingAction = ProductTrackingAction(product)
        onRequest(trackingAction)

        onFlagChanged(true)

        onDetails(product.route)
    }
}
