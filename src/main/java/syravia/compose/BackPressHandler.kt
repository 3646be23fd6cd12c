package syravia.compose

import androidx.activity.r_2
import g7.k_2
import androidx.compose.runtime.State

internal class BackPressHandler(
    private val backDispatcherOwner: r_2?,
    private val navigator: k_2,
    private val canGoBack: State<Boolean>
) : () -> Unit {

    override fun invoke() {
        // While canGoBack is true, back goes to the dispatcher. Otherwise navigator.s() handles
        // it.
        if (canGoBack.value) {
            backDispatcherOwner?.onBackPressedDispatcher?.c()
        } else {
            navigator.s()
        }
    }
}
