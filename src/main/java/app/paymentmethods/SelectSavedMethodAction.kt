/*
 * Holds a method from the saved card list and passes it to the select callback when invoked.
 */
package app.paymentmethods

import app.topup.model.TopUpSource

class SelectSavedMethodAction(
    private val onSelect: (TopUpSource) -> Unit,
    private val method: TopUpSource
): () -> Unit {
    override fun invoke() {
        onSelect(method)
    }
}
