/*
 * Adapts a Boolean flow collector: each emitted flag is sent to upstream as a RequiredState,
 * paired as Google Pay availability with the fixed saved-source list.
 */
package app.paymentmethods

import kotlinx.coroutines.flow.FlowCollector
import app.topup.model.TopUpSource

class RequiredStateMapCollector(
    private val upstream: FlowCollector<RequiredState?>,
    private val requiredStates: List<TopUpSource>
): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        upstream.emit(RequiredState(
            savedPaymentMethods = requiredStates,
            isGooglePayAvailable = value
        ))
    }
}
