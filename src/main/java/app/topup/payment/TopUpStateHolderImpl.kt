package app.topup.payment

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Keeps the flag in a MutableStateFlow that starts as null, and after setValue it cannot be null
 * again.
 */
internal class TopUpStateHolderImpl : TopUpState {
    private val mutableState = MutableStateFlow<Boolean?>(null)
    override val state: StateFlow<Boolean?> = mutableState.asStateFlow()

    override fun setValue(v: Boolean) {
        mutableState.value = v
    }
}
