/*
 * Two factories that return a new top-up state holder or a new fee calculator on every call, so
 * whether one top-up state is shared across screens depends on how the caller keeps it.
 */
package hooks

import app.topup.payment.DefaultTopUpCalculator
import app.topup.payment.TopUpCalculator
import app.topup.payment.TopUpState
import app.topup.payment.TopUpStateHolderImpl

/**
 * The state of a top-up in progress and the fee calculation; built with the owner R8 merged it
 * under, which it does not read.
 */
class HooksModule(val owner: Any?) {
    fun provideTopUpState(): TopUpState = TopUpStateHolderImpl()

    fun provideTopUpCalculator(): TopUpCalculator = DefaultTopUpCalculator()
}
