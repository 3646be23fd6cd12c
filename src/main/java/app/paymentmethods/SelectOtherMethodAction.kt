/*
 * Binds one method to the select callback as a no-argument handler for a radio click.
 */
package app.paymentmethods

import app.topup.model.TopUpSource

class SelectOtherMethodAction(
    private val onSelect: (TopUpSource) -> Unit,
    private val method: TopUpSource
): () -> Unit {
    override fun invoke() {
        onSelect(method)
    }
}
