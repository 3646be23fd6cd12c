package hooks

import app.topup.payment.TopUpState
import app.topup.payment.TopUpStateHolderImpl

/** The state of a top-up in progress; built with the owner R8 merged it under, which it does not read. */
class HooksModule(val owner: Any?) {
    fun provideTopUpState(): TopUpState = TopUpStateHolderImpl()
}
